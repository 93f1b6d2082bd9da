/*
 * Checks the start-up update offer against the test server. A first MainActivity launch with
 * nothing published must show no alert dialog. After a package and a release "1.1" are published,
 * a second launch must offer the upgrade. Confirming it must start an install intent whose file
 * holds exactly the published bytes.
 */
package com.qualavia.healthcard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The update check at start: a newer release on the server is offered, and its package downloaded for installing. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void newerReleaseIsOfferedAndItsPackageDownloaded() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.settle();
        assertNull("nothing newer than this version is published", ShadowAlertDialog.getLatestAlertDialog());

        byte[] apk = "healthcard 1.1".getBytes("UTF-8");
        app.server.home.publishPackage("healthcard-1.1.apk", apk);
        // The release's download URL is the app's base_url string plus the "apk/" path of the
        // package just published, so the download is served by the test server.
        app.server.publishRelease("1.1", first.getString(R.string.base_url) + "apk/healthcard-1.1.apk", "修复已知问题", "12M", false);
        // A new activity is built because the offer is expected at start; the first launch has
        // already run its check with nothing published.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getMessage().toString().contains("是否升级到1.1版本？"));

        Accounts.tap(app, offer.getButton(DialogInterface.BUTTON_POSITIVE));
        // No install intent exists at the moment of the tap, so the test waits until one is
        // queued; peek leaves it in place for getNextStartedActivity to take.
        app.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's data path names a local file; matching its bytes with the published
        // array shows the whole package arrived unchanged.
        assertArrayEquals(apk, Files.readAllBytes(Paths.get(install.getData().getPath())));
    }
}
