/*
 * Scans QR codes from the back camera. surfaceCreated opens the camera, starts the preview and
 * arms a one-shot preview callback. Each delivered frame is decoded off the main thread: a failed
 * decode re-arms the callback for the next frame, while a successful one opens the matching page
 * and finishes this activity. surfaceDestroyed releases the camera and nulls the field, which
 * stops the re-arming.
 */
package com.qualavia.healthcard.module_home;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qualavia.baselibrary.zxing.view.ViewfinderView;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.module_home.jkk.MyOrderActivity;
import com.qualavia.healthcard.module_home.jkk.ScanResultActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.EnumMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.CameraManager;
import unnamed.ToastUtils2;
import unnamed.ViewfinderResultCallback;

/**
 * 扫一扫：相机预览上叠加取景框，逐帧用zxing解码。"key=value"形式的订单码打开订单页，其余内容打开扫描结果页
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private ViewfinderView viewfinderView;
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraManager.init(this);
        setContentView(R.layout.activity_capture);
        viewfinderView = findViewById(R.id.viewfinder_view);
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() takes the first back-facing camera and returns null when there is
            // none; the NullPointerException that follows lands in the catch below.
            camera = Camera.open();
            // This rotates only the on-screen preview to portrait; the bytes given to
            // onPreviewFrame keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // A one-shot callback delivers a single frame and then unregisters, so only the error
            // path in onPreviewFrame keeps scanning going.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            ToastUtils2.show(this, "无法打开相机");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 每帧在io线程解码；未识别到二维码时再取下一帧
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera frameCamera) {
        final Camera.Size size = frameCamera.getParameters().getPreviewSize();
        // Any error, including decode's not-found exception, goes to the handler that re-arms the
        // callback. A decoded text goes to openResult and is not re-armed. The PAUSE binding
        // disposes a decode that is still running, and then neither handler runs.
        Observable.fromCallable(() -> decode(data, size.width, size.height))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(this::openResult, e -> {
                    if (camera != null) {
                        camera.setOneShotPreviewCallback(this);
                    }
                });
    }

    private String decode(byte[] data, int width, int height) throws Exception {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Passes the viewfinder to zxing's result-point hint. The callback runs on the io thread
        // because decode runs there.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultCallback(viewfinderView));
        // Reads the whole frame with no crop. With the default NV21 preview format, the first
        // width*height bytes are the luminance plane.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
    }

    private void openResult(String text) {
        Intent intent;
        // matches requires the whole text to fit, and \w covers only ASCII letters, digits and
        // underscore. For example, "ord=123" opens the order page with orderId "ord=123", while
        // "a=b=c" or any link falls through to the result page.
        if (text.matches("\\w+=\\w+")) {
            intent = new Intent(this, MyOrderActivity.class);
            intent.putExtra("orderId", text);
        } else {
            intent = new Intent(this, ScanResultActivity.class);
            intent.putExtra("content", text);
        }
        startActivity(intent);
        // Finishing here means Back from the opened page skips the scanner.
        finish();
    }
}
