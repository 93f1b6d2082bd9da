/*
 * Gathers plain strings about the device and this client for a feedback report. Each value is read
 * fresh on every call from Build, the runtime, system services or the package manager. The context
 * is the application context, taken once when the object is built.
 */
package com.drabefen.fastmeetingcloud.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.drabefen.manager.application.BaseApplication;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.interfaces.CameraDevice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The facts about this device and client that a feedback report carries.
 */
public class FeedbackParam {

    private final Context context = BaseApplication.getContext();

    public String getCurrentTime() {
        // Uses the device's default time zone, while Locale.US keeps the digits ASCII whatever the
        // device language.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public String getOSVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public String getCPUInfo() {
        // A hardware name "abc" on 8 cores gives "abc x8".
        return Build.HARDWARE + " x" + Runtime.getRuntime().availableProcessors();
    }

    /** Total and available memory in MB. */
    public String getMemoryInfo() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // Shifting right by 20 divides by 1,048,576 and rounds down to whole MB: 3,221,225,472
        // total and 1,073,741,824 available bytes give "3072MB/1024MB".
        return (info.totalMem >> 20) + "MB/" + (info.availMem >> 20) + "MB";
    }

    public String getProductId() {
        return context.getPackageName();
    }

    public String getProductName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public String getClientConfigAPPVersion() {
        // An unknown package throws NameNotFoundException, and any failure yields an empty string.
        // versionName itself may be null.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The user's state in the meeting (empty outside one). */
    public String getRunInfoByState(RoomUserInfo user) {
        if (user == null) {
            return "";
        }
        // Joins the ID and the two state codes as raw numbers, with no translation to words.
        return "user=" + user.userID + ", speech=" + user.speechState + ", mainSpeaker=" + user.mainSpeakerState;
    }

    public String getCameraNumberToString() {
        // The count is whatever CameraDevice reports, turned into a decimal string.
        return String.valueOf(CameraDevice.getInstance().getCameraCount());
    }
}
