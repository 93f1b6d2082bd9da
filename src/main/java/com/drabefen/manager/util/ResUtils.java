/*
 * Resolves a color resource id to its color value through ContextCompat, using BaseApplication's
 * context so callers need none of their own.
 */
package com.drabefen.manager.util;

import android.support.v4.content.ContextCompat;

import com.drabefen.manager.application.BaseApplication;

/**
 * Resources of the module's context.
 */
public class ResUtils {

    public static int getColor(int colorId) {
        return ContextCompat.getColor(BaseApplication.getContext(), colorId);
    }
}
