/*
 * Checks and requests the camera, microphone and storage permissions that the meeting needs.
 * requestAllPermissions filters that fixed list through checkPermissions and asks only for what is
 * still denied. The system's answer arrives in the activity's onRequestPermissionsResult with
 * REQUEST_CODE_ALL.
 */
package com.drabefen.manager.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The run-time permissions the meeting needs.
 */
public class PermissionUtils {

    /** The request code of requestAllPermissions; MeetingActivity answers it. */
    public static final int REQUEST_CODE_ALL = 1;

    private static final String[] MEETING_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** Asks for those of the meeting's permissions that are not granted yet. */
    public static void requestAllPermissions(Activity activity) {
        // Example: if only the camera is already granted, the request carries RECORD_AUDIO and
        // WRITE_EXTERNAL_STORAGE. If all three are granted, the system is not called and no result
        // callback follows.
        List<String> missing = new ArrayList<>();
        for (String permission : MEETING_PERMISSIONS) {
            if (!checkPermissions(activity, permission)) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_ALL);
        }
    }

    /**
     * True only if every listed permission is granted. It stops at the first denied one, and it
     * returns true for an empty list.
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
