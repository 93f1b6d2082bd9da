/*
 * Base fragment for ID card pages. It offers a bottom menu of two choices, takes a photo with the
 * camera or reads an image the host picked, shrinks it, and sends it as Base64 JPEG to
 * IdCardService. Subclasses receive a recognized card in onCardRecognized; errors are shown as
 * toasts. onActivityResult connects the two sources: code 1 reads the returned image URI, code 2
 * reads the file that launchCameraCapture set up.
 */
package com.qualavia.healthcard.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualavia.healthcard.model.IDCardResultEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.IdCardCallback;
import unnamed.IdCardService;
import unnamed.LoadingDialog;
import unnamed.PermissionUtils2;
import unnamed.ToastUtils2;

/**
 * 身份证识别页面的基类：拍照或相册选图（请求码1），识别后回调onCardRecognized
 */
public abstract class BaseCardFragment extends BaseFragment {

    /**
     * REQUEST_ALBUM is only matched in onActivityResult; whatever starts the album picker must use
     * this code.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA = 2;
    /**
     * Upper limit in pixels for the longer side after decoding, reached by halving.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Set when a capture is launched and read back for REQUEST_CAMERA; null means no capture has
     * been launched.
     */
    private File photoFile;

    /**
     * 识别成功
     */
    public abstract void onCardRecognized(IDCardResultEntity card);

    /**
     * 两个选项加取消的底部菜单
     */
    public void showAuthOptionsDialog(String firstText, final View.OnClickListener firstListener,
                                      String secondText, final View.OnClickListener secondListener) {
        // The menu content is built in code as a vertical list of three rows on a white background
        // inside a LoadingDialog.
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xffffffff);
        final LoadingDialog dialog = new LoadingDialog(getActivity(), content, true, true);
        addOption(content, firstText, dialog, firstListener);
        addOption(content, secondText, dialog, secondListener);
        // The cancel row has a null listener, so tapping it only closes the menu.
        addOption(content, "取消", dialog, null);
        dialog.show();
    }

    private void addOption(LinearLayout content, String text, final LoadingDialog dialog, final View.OnClickListener listener) {
        TextView option = new TextView(getActivity());
        // 16 dp turned into pixels; at density 2 this gives 32 px of padding on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        option.setPadding(padding, padding, padding, padding);
        option.setGravity(Gravity.CENTER);
        option.setTextSize(16);
        option.setTextColor(0xff333333);
        option.setText(text);
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is closed before the listener runs, so a listener that opens another
                // screen leaves no menu behind.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        content.addView(option, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 拍照，结果回到onActivityResult（请求码2）
     */
    public void launchCameraCapture() {
        // The capture is started only once PermissionUtils2 has the needed permission.
        PermissionUtils2.runWithPermission(new Runnable() {
            @Override
            public void run() {
                // Each capture writes to the same fixed file, so a new photo overwrites the last
                // one.
                photoFile = new File(Environment.getExternalStorageDirectory() + "/SampleCo/HealthCard", "idcardshot.jpg");
                if (!photoFile.getParentFile().exists()) {
                    photoFile.getParentFile().mkdirs();
                }
                Uri uri;
                // From API 24 a file URI given to another app is refused, so the file is shared
                // through the FileProvider authority. The provider must be declared with that same
                // authority.
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(getActivity(), "com.qualavia.healthcard.fileprovider", photoFile);
                } else {
                    uri = Uri.fromFile(photoFile);
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Lets the camera app write to the content URI it receives.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_CAMERA);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture ends here with nothing sent.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            bitmap = decode(data.getData());
        } else if (requestCode == REQUEST_CAMERA && photoFile != null) {
            // The fragment's own file is read directly by path, so a file URI works here even
            // where FileProvider was used for the camera.
            bitmap = decode(Uri.fromFile(photoFile));
        }
        // A failed decode, or a request code other than these two, sends nothing.
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Re-encoded as JPEG at quality 80 to keep the upload small. NO_WRAP gives one line of
        // Base64 with no line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        String image = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        // The callback's success path passes the result on unchanged; this code does not check
        // success or empty fields.
        IdCardService.recognizeIdCard(getActivity(), image, new IdCardCallback() {
            @Override
            public void onSuccess(IDCardResultEntity entity) {
                onCardRecognized(entity);
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.show(getActivity(), msg);
            }
        });
    }

    /**
     * 读图并缩小到最长边不超过MAX_SIDE
     */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size into outWidth and outHeight without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Trace for a 4000x3000 photo: 4000/1 and 4000/2 are both over 1280, and 4000/4 = 1000
            // is not, so sample is 4 and the bitmap comes out near 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            // New options, so that inJustDecodeBounds is off again and the second pass decodes
            // pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getActivity().getContentResolver().openInputStream(uri);
            // The stream is opened again because the first pass has already read the first one.
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            ToastUtils2.show(getActivity(), e.getMessage());
            return null;
        }
    }
}
