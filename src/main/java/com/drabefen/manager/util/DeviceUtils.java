package com.drabefen.manager.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device id. It is kept under the same default-preferences key that crash.CrashInfo keeps its
 * unique id under, so the engine and the crash reports name the device alike.
 */
public class DeviceUtils {

    private static final String XML_DEVICE_ID = "device_id";

    /** The stored id; the first call stores ANDROID_ID, or a random UUID when there is none. */
    public static String getDeviceId(Context context) {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        String deviceId = preference.getString(XML_DEVICE_ID, "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            }
            preference.edit().putString(XML_DEVICE_ID, deviceId).commit();
        }
        return deviceId;
    }
}
