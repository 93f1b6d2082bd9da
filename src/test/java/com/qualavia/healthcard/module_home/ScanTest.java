/*
 * Checks that the capture screen, reached from the main screen's scan button, decodes a QR code
 * from camera preview frames and routes by its text. An ord_no= code opens the order screen for
 * that order; any other text opens the scan result screen. scan feeds the camera's preview
 * callback by hand: first a frame with no code, then the same frame with a QR code drawn into it.
 * One call therefore covers both the keep-scanning path and the found path.
 */
package com.qualavia.healthcard.module_home;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qualavia.healthcard.Accounts;
import com.qualavia.healthcard.AppServer;
import com.qualavia.healthcard.MainActivity;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.Screens;
import com.qualavia.healthcard.module_home.jkk.MyOrderActivity;
import com.qualavia.healthcard.module_home.jkk.ScanResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** The home tab's scan: the camera's frames are decoded until one holds a QR code. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void scannedOrderCodeOpensTheOrderAndOtherTextTheResult() throws Exception {
        Accounts.register(app, "13900003333", "王五", "110105198001010032");
        // The order is issued on the server so the scanned ord_no= text names a real order, whose
        // doctor the order screen can then show.
        String order = app.server.home.issueOrder("13900003333", "第一人民医院", "内科", "赵医生", "副主任医师", "普通门诊", "自费", "35.00");
        // Camera and storage permissions are granted up front, so the capture screen opens the
        // camera without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        MyOrderActivity orderScreen = Screens.next(app, scan(main, "ord_no=" + order), MyOrderActivity.class);
        Screens.awaitText(app, orderScreen, "赵医生");
        // Plain text that is not an order code goes to the result screen, which shows the text
        // itself.
        ScanResultActivity result = Screens.next(app, scan(main, "欢迎使用电子健康卡"), ScanResultActivity.class);
        Screens.awaitText(app, result, "欢迎使用电子健康卡");
    }

    /** Taps scan, shows the camera a blank frame (no code: the next frame is asked for), then the code. */
    private CaptureActivity scan(MainActivity main, String text) throws Exception {
        // Each call opens a new capture screen from the main screen, so the test's two scans do
        // not share one.
        Accounts.tap(app, main.findViewById(R.id.tv_sys));
        CaptureActivity capture = Screens.next(app, main, CaptureActivity.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        // The fake holder's callbacks are called by hand so the capture screen goes on as if its
        // preview surface had appeared; its camera field is read only after this.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Frame length for a YUV 4:2:0 preview is one luma byte per pixel plus half as much
        // chroma. For example, 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte holds the same value, which gives a flat grey image with no code in it.
        java.util.Arrays.fill(frame, (byte) 200);
        // A copy is sent, so drawing the QR code into frame below cannot change the bytes of this
        // first frame.
        shadowOf(camera).invokePreviewCallback(frame.clone());
        Thread.sleep(500);
        app.idleUntil(() -> true);
        // No activity was started: the blank frame held no code, so the screen is still scanning.
        assertNull(shadowOf(capture).getNextStartedActivity());

        // UTF-8 is set so the Chinese text survives encoding. The 300x300 matrix is drawn at
        // offset 50,50, so the preview must be at least 350 pixels in each direction.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                java.util.Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Set modules become 0 (black) and the rest keep the background value of 200. Only
                // the luma rows at the start of the frame are written.
                frame[(y + 50) * size.width + x + 50] = code.get(x, y) ? 0 : (byte) 200;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        return capture;
    }
}
