package com.drabefen.fastmeetingcloud.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Sizes of the video screens: a small video is a third of the screen's shorter side, 4:3.
 */
public class VideoHelper {

    /** The gap around a small video, in pixels. */
    public static final int VIDEO_INTERVAL_LEFT = 2;
    public static final int VIDEO_INTERVAL_TOP = 2;
    public static final int VIDEO_INTERVAL_RIGHT = 2;
    public static final int VIDEO_INTERVAL_BOTTOM = 2;

    /** {width, height} of a small video: a third of the width in portrait, of the height in landscape. */
    public static int[] getSmallVideoBlockByOrientation(Context context, boolean isPortrait) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (isPortrait) {
            int width = shortSide / 3;
            return new int[]{width, width * 3 / 4};
        }
        int height = shortSide / 3;
        return new int[]{height * 4 / 3, height};
    }

    /** A small video's size, or the whole parent for a big one. */
    public static LinearLayout.LayoutParams computeVideoViewLayoutParams(Context context, boolean isPortrait,
                                                                         boolean isSmallVideo) {
        if (!isSmallVideo) {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        int[] block = getSmallVideoBlockByOrientation(context, isPortrait);
        return new LinearLayout.LayoutParams(block[0], block[1]);
    }

    /** Whether some of the view can be seen on the screen. */
    public static boolean isVideoInVisibleLocation(View view) {
        return view.getLocalVisibleRect(new Rect());
    }
}
