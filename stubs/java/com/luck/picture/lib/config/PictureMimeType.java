// Stand-in for PictureSelector 2.x (not served): the kind of media the picker offers.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** Pictures only ("image/*"). */
    public static int ofImage() {
        return 1;
    }
}
