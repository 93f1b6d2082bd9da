package com.drabefen.manager.crash;

import android.content.Context;

import com.drabefen.manager.application.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names of the crash logs, after the time of the crash.
 */
public class CrashLogUtil {

    /** When the app crashed last, or -1. */
    public static long getCrashTime(Context context) {
        return context.getSharedPreferences("meeting_setting", Context.MODE_PRIVATE).getLong("crash_time", -1);
    }

    /** The log file of a crash, such as "crash-2019-05-07-10-20-30.log". */
    public static String getCrashFileName(long crashTime) {
        return "crash-" + getCrashDirName(crashTime) + ".log";
    }

    /** The day of a crash, such as "2019-05-07". */
    public static String getCrashDate(long crashTime) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(crashTime));
    }

    /** The crash's folder name, such as "2019-05-07-10-20-30". */
    public static String getCrashDirName(long crashTime) {
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date(crashTime));
    }

    public static String getAppVersionName() {
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
