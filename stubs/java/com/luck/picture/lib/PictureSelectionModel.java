// Stand-in for PictureSelector 2.x (not served): the settings of one pick, ending in forResult, which opens the
// system's image picker for the given request code.
package com.luck.picture.lib;

import android.content.Intent;

/** Settings chained after PictureSelector.openGallery. */
public final class PictureSelectionModel {
    private final PictureSelector selector;
    private final String mimeType;
    int maxSelectNum = 9;
    boolean compress;
    int quality = 90;

    PictureSelectionModel(PictureSelector selector, String mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    /** At most this many images are returned. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Columns of the picker's grid; the system picker lays itself out. */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /** Whether a camera entry is offered; the system picker decides what it offers. */
    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    /** Whether each picked image also gets a compressed copy (LocalMedia.getCompressPath). */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** JPEG quality (0-100) of the compressed copy. */
    public PictureSelectionModel cropCompressQuality(int quality) {
        this.quality = quality;
        return this;
    }

    /** Opens the picker; its result comes back to onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        PictureSelector.lastSelection = this;
        if (selector.fragment != null) {
            selector.fragment.startActivityForResult(intent, requestCode);
        } else {
            selector.activity.startActivityForResult(intent, requestCode);
        }
    }
}
