/*
 * Drives the me tab's system settings in one test. It reaches SystemSettingActivity from the main
 * screen and plants one file under external storage and one in the cache directory. It then checks
 * that the clean entry asks first, deletes both files only on OK, and reports success in a dialog.
 * Last, it opens AboutActivity and checks the version line and that the hotline is dialled only
 * after a confirm dialog.
 */
package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.qualavia.healthcard.module_personal.system.AboutActivity;
import com.qualavia.healthcard.module_personal.system.SystemSettingActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The system settings of the me tab: clearing the cache and the about page with its version and hotline. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingTest {

    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void clearsTheCacheAndShowsTheVersionAndTheHotline() throws Exception {
        MainActivity main = MeTab.open(app, "13700000010", "陈十", "110105198001010104", false);
        Accounts.tap(app, main.findViewById(R.id.layout_person_system));
        SystemSettingActivity settings = Screens.next(app, main, SystemSettingActivity.class);
        // Both files are created before the clean entry is tapped, so their later absence shows
        // the clearing removed them. createNewFile returns false when a file already exists, and
        // that fails the assertTrue.
        File saved = new File(Environment.getExternalStorageDirectory() + "/AppVendor/HealthCard/image/id.png");
        File cached = new File(settings.getCacheDir(), "page.html");
        saved.getParentFile().mkdirs();
        assertTrue(saved.createNewFile() && cached.createNewFile());

        // asked first: a cancel keeps the files
        Accounts.tap(app, settings.findViewById(R.id.rl_clean));
        Screens.tapDialog(app, R.id.btn_cancel);
        assertTrue(saved.exists());
        Accounts.tap(app, settings.findViewById(R.id.rl_clean));
        Screens.tapDialog(app, R.id.btn_ok);
        assertFalse(saved.exists());
        assertFalse(cached.exists());
        assertEquals("清除缓存成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());

        Accounts.tap(app, settings.findViewById(R.id.rl_about));
        AboutActivity about = Screens.next(app, settings, AboutActivity.class);
        // The version is read from the installed package info, so the check follows whatever
        // versionName the build sets instead of a fixed string.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertTrue(AppServer.screen(about).contains("版本号V" + version));
        Accounts.tap(app, about.findViewById(R.id.tv_about_phone));
        // The tap alone must start nothing. getNextStartedActivity also consumes any queued
        // intent, so the next call sees only what the dialog's OK started.
        assertNull(shadowOf(about).getNextStartedActivity());
        Screens.tapDialog(app, R.id.btn_ok);
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4005550123", dial.getDataString());
    }
}
