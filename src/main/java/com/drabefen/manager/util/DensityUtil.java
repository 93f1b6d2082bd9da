/*
 * Converts dp and sp to pixels from the display metrics, rounding to the nearest pixel.
 */
package com.drabefen.manager.util;

import android.content.Context;

/**
 * dp and sp to pixels, rounded.
 */
public class DensityUtil {

    public static int dp2pxOver(Context context, float dp) {
        // 10dp at density 1.5 gives 15px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int sp2pxOver(Context context, float sp) {
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }
}
