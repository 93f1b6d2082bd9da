// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform.ui.FaceLivenessActivity).
// There is no camera check here: the activity shows a plain screen and, once started, ends the
// check at once with FaceStatusEnum.OK and the bundled placeholder image (drawable
// face_placeholder, a PNG), Base64-encoded under "bestImage0".
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class FaceLivenessActivity extends Activity {

    /** Set once the check has finished with a face. */
    protected boolean mIsCompletion = false;

    private int placeholderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        placeholderId = getResources().getIdentifier("face_placeholder", "drawable", getPackageName());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView face = new ImageView(this);
        face.setImageResource(placeholderId);
        layout.addView(face);
        TextView text = new TextView(this);
        text.setText("人脸检测");
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        setContentView(layout);
        // Posted, so the subclass's onCreate has run before the result arrives.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    HashMap<String, String> images = new HashMap<>();
                    images.put("bestImage0", placeholderBase64());
                    onLivenessCompletion(FaceStatusEnum.OK, "OK", images);
                }
            }
        });
    }

    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        if (status == FaceStatusEnum.OK) {
            mIsCompletion = true;
        }
    }

    private String placeholderBase64() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try (InputStream in = getResources().openRawResource(placeholderId)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException("face_placeholder cannot be read", e);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
