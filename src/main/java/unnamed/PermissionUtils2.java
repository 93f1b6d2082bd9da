/*
 * Runs an action only once camera and storage permissions are granted, checking against the top
 * activity from ActivityStack. If both are granted, the action runs at once. Otherwise it is kept
 * as the single pending action and the missing permissions are requested.
 * onRequestPermissionsResult, forwarded from BaseActivity, then runs it when every permission is
 * granted, or shows a toast on any denial.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机与存储权限：已授予则直接执行，否则向当前页面申请，全部授予后执行
 */
public class PermissionUtils2 {

    /**
     * Lets onRequestPermissionsResult recognise its own request among others.
     */
    private static final int REQUEST_CODE = 0x2b1;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static Runnable pending;

    public static void runWithPermission(Runnable action) {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.run();
            return;
        }
        // Only one action is pending at a time; a second request before the result replaces the
        // first.
        pending = action;
        // Only the missing permissions are asked for; for example, with camera already granted,
        // only storage is requested.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * 由BaseActivity转来的申请结果
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Results for other request codes, or with nothing pending, are ignored.
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        Runnable action = pending;
        // Cleared before the check, so a denied action is dropped and must be requested again.
        pending = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils2.show(ActivityStack.getInstance().getTopActivity(), "请授予相机和存储权限");
                return;
            }
        }
        // An empty result array, which comes when the request is interrupted, runs nothing and
        // shows no toast.
        if (grantResults.length > 0) {
            action.run();
        }
    }
}
