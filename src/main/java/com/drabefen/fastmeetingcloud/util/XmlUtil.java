package com.drabefen.fastmeetingcloud.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabefen.manager.crash.CrashLogUtil;

/**
 * The meeting settings kept on the device.
 */
public class XmlUtil {

    private static SharedPreferences getSettings(Context context) {
        return context.getSharedPreferences("meeting_setting", Context.MODE_PRIVATE);
    }

    /** When video is received: 0 never, 1 on WiFi, 2 on WiFi and mobile data (the default). */
    public static int getReceiveVideo(Context context) {
        return getSettings(context).getInt("receive_video", 2);
    }

    public static void setReceiveVideo(Context context, int receiveType) {
        getSettings(context).edit().putInt("receive_video", receiveType).apply();
    }

    /** When the app crashed last, or -1. */
    public static long getCrashTime(Context context) {
        return CrashLogUtil.getCrashTime(context);
    }
}
