package com.drabefen.manager.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Whether the meeting is behind the desktop, and bringing it back.
 */
public class ScreenDeskUtil {

    /** True while the module's screens are all in the background (set by BaseActivity). */
    public static boolean isBackDesk = false;

    /** Sending the screen needs the media projection API (Android 5). */
    public static boolean checkDeviceSupportVncSend() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Brings the named activity of this app back to the front. */
    public static void returnApp(Context context, String className) {
        Intent intent = new Intent();
        intent.setClassName(context, className);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }
}
