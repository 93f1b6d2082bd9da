package com.drabefen.manager.util;

import android.os.Environment;

import com.drabefen.manager.application.BaseApplication;

import java.io.File;

/**
 * The module's folders: the cache (photos, zipped logs) and the logs.
 */
public class SDUtils {

    public static boolean isExistSD() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getCacheDir() {
        return mkdirs(BaseApplication.getContext().getCacheDir());
    }

    /** The log folder, as CommonConstants names it. */
    public static String getLogPath() {
        return mkdirs(new File(CommonConstants.getDeviceLogDir()));
    }

    private static String mkdirs(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
