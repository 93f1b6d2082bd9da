/*
 * An image view that swaps between two drawable resources given at construction, showing the video
 * picture until setIsAudio says otherwise.
 */
package com.drabefen.manager.share;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows the shared media: its picture for audio or for video.
 */
public class MediaShareView extends ImageView {

    private final int audioRes;
    private final int mediaRes;

    public MediaShareView(Context context, int audioRes, int mediaRes) {
        super(context);
        this.audioRes = audioRes;
        this.mediaRes = mediaRes;
        // Centered and only scaled down, never enlarged past its own size.
        setScaleType(ScaleType.CENTER_INSIDE);
        setImageResource(mediaRes);
    }

    public void setIsAudio(boolean isAudio) {
        setImageResource(isAudio ? audioRes : mediaRes);
    }
}
