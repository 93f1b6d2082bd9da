package com.drabefen.manager.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.drabefen.manager.application.BaseApplication;

/**
 * Screen size and orientation.
 */
public class ScreenUtils {

    /** A phone's smallest screen side is under 600 dp; larger devices are tablets. */
    public static boolean isPhone() {
        Configuration configuration = BaseApplication.getContext().getResources().getConfiguration();
        return configuration.smallestScreenWidthDp < 600;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The width of the screen as it is held now. */
    public static int getScreenWidthWithCheckOrientation(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return isPortrait(context) ? Math.min(metrics.widthPixels, metrics.heightPixels)
                : Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /** Sets the layout; the resources pick its portrait or landscape form. */
    public static void setContentViewWithOrientation(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
    }
}
