// Stand-in for update-app 3.x (com.vector.update_app.UpdateAppManager): asks the version endpoint
// through the app's HttpManager, offers a newer version in a plain AlertDialog and, when the user
// accepts, downloads the package with the HttpManager into the target path and opens it for
// installing. The answer is read as the library's version JSON: update ("Yes" when there is a
// newer version), new_version, apk_file_url, update_log, target_size, constraint (forced update).
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.vector.update_app.listener.ExceptionHandler;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

public class UpdateAppManager {

    private final Activity activity;
    private final boolean post;
    private final String updateUrl;
    private final ExceptionHandler exceptionHandler;
    private final String targetPath;
    private final int themeColor;
    private final int topPic;
    private final HttpManager httpManager;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        post = builder.post;
        updateUrl = builder.updateUrl;
        exceptionHandler = builder.exceptionHandler;
        targetPath = builder.targetPath;
        themeColor = builder.themeColor;
        topPic = builder.topPic;
        httpManager = builder.httpManager;
    }

    public void update() {
        HttpManager.Callback callback = new HttpManager.Callback() {
            @Override
            public void onResponse(final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            offer(new JSONObject(result));
                        } catch (Exception e) {
                            handle(e);
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                handle(new Exception(error));
            }
        };
        try {
            if (post) {
                httpManager.asyncPost(updateUrl, new HashMap<String, String>(), callback);
            } else {
                httpManager.asyncGet(updateUrl, new HashMap<String, String>(), callback);
            }
        } catch (Exception e) {
            handle(e);
        }
    }

    private void offer(final JSONObject info) {
        if (!"Yes".equals(info.optString("update")) || activity.isFinishing()) {
            return;
        }
        final boolean constraint = info.optBoolean("constraint");
        StringBuilder message = new StringBuilder("是否升级到" + info.optString("new_version") + "版本？");
        if (!TextUtils.isEmpty(info.optString("target_size"))) {
            message.append("\n\n新版本大小：").append(info.optString("target_size"));
        }
        if (!TextUtils.isEmpty(info.optString("update_log"))) {
            message.append("\n\n").append(info.optString("update_log"));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(!constraint)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(info.optString("apk_file_url"));
                    }
                });
        if (!constraint) {
            builder.setNegativeButton("暂不升级", null);
        }
        if (topPic != 0) {
            ImageView top = new ImageView(activity);
            top.setAdjustViewBounds(true);
            top.setImageResource(topPic);
            builder.setCustomTitle(top);
        }
        AlertDialog dialog = builder.show();
        if (themeColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
            if (!constraint) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(themeColor);
            }
        }
    }

    /**
     * The download runs in the foreground behind a progress dialog opened from the activity,
     * whereas the library runs it in its own download service with a notification.
     */
    private void download(String apkUrl) {
        String path = targetPath != null ? targetPath : activity.getCacheDir().getAbsolutePath();
        String fileName = Uri.parse(apkUrl).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = "update.apk";
        }
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setMessage("正在下载");
        progressDialog.setCancelable(false);
        try {
            httpManager.download(apkUrl, path, fileName, new HttpManager.FileCallback() {
                @Override
                public void onBefore() {
                    progressDialog.show();
                }

                @Override
                public void onProgress(float progress, long total) {
                    progressDialog.setProgress(Math.round(progress * 100));
                }

                @Override
                public void onResponse(File file) {
                    progressDialog.dismiss();
                    install(file);
                }

                @Override
                public void onError(String error) {
                    progressDialog.dismiss();
                    handle(new Exception(error));
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            handle(e);
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package is handed over as a file Uri, whereas the library's install intent uses a
        // FileProvider Uri from Android 7 on.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            handle(e);
        }
    }

    private void handle(Exception e) {
        if (exceptionHandler != null) {
            exceptionHandler.onException(e);
        }
    }

    public static class Builder {
        private Activity activity;
        private boolean post;
        private String updateUrl;
        private ExceptionHandler exceptionHandler;
        private String targetPath;
        private int themeColor;
        private int topPic;
        private HttpManager httpManager;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        /**
         * The library's build() throws a NullPointerException when the activity, HttpManager or
         * update URL is missing; this stub builds without checking, so a missing one shows up only
         * once update() or a later step uses it.
         */
        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
