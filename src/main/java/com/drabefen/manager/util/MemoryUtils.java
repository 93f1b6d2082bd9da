package com.drabefen.manager.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's memory.
 */
public class MemoryUtils {

    /** Whether the system reports low memory (then the album or camera is not started). */
    public static boolean isLowMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.lowMemory;
    }
}
