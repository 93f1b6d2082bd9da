/*
 * Downloads a file over HTTP into a given destination, trying several semicolon-separated URLs in
 * turn until one succeeds. downloadAPK splits the URL string and starts an AsyncDownload. Its
 * background step streams the response body into the file while publishing byte counts, and
 * onPostExecute either reports the result or starts a fresh task on the next URL. The static
 * index, shared by every task, picks which URL the next task fetches; it returns to 0 once a
 * result is reported or cancelDown runs. The static asyncDownload refers to the latest task
 * started, so cancelDown acts on the one now running.
 */
package com.drabefen.fastmeetingcloud.model;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.callback.DownloadAPKCallback;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.okhttp.SSLSocketClient;
import com.drabefen.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {

    private static final String TAG = "DownloadManager";
    private static AsyncDownload asyncDownload;

    /**
     * Returns silently on an empty url, a null callback or a null file, so the callback never
     * hears a result in those cases. For example, "a;b" yields two candidate URLs, and index
     * decides which one is fetched first.
     */
    public static void downloadAPK(String url, File desFile, DownloadAPKCallback callback) {
        if (TextUtils.isEmpty(url) || callback == null || desFile == null) {
            return;
        }
        String[] url_list = url.split(";");
        asyncDownload = new AsyncDownload(url_list, desFile, callback);
        asyncDownload.execute();
    }

    public static void cancelDown() {
        if (asyncDownload == null) {
            return;
        }
        // The HTTP call is cancelled first, which ends a blocking execute or the read loop in
        // doInBackground. cancel(true) then marks the task as cancelled, and AsyncTask does not
        // run onPostExecute for a cancelled task, so no retry on the next URL is started.
        asyncDownload.cancelCall();
        asyncDownload.cancel(true);
        // Resetting index makes the next downloadAPK start again from the first URL.
        AsyncDownload.index = 0;
    }

    static class AsyncDownload extends AsyncTask<Void, Long, Boolean> {

        private final String[] urls;
        private final File file;
        private final DownloadAPKCallback callback;
        /**
         * Static because each retry runs in a new AsyncDownload instance, which must continue from
         * the URL after the one that failed.
         */
        private static int index;
        private Call call;

        public AsyncDownload(String[] urls, File file, DownloadAPKCallback callback) {
            this.urls = urls;
            this.file = file;
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(Void... args) {
            //创建OkHttpClient对象
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            // The 2-second connect timeout means an unreachable URL fails quickly, and
            // onPostExecute then moves on to the next candidate.
            httpClientBuilder.connectTimeout(2, TimeUnit.SECONDS);
            httpClientBuilder.readTimeout(30, TimeUnit.SECONDS);
            // The socket factory and hostname verifier from SSLSocketClient are applied only when
            // isCurFMServer reports false.
            if (!ServerManager.getInstance().isCurFMServer()) {
                httpClientBuilder.sslSocketFactory(SSLSocketClient.getSSLSocketFactory());
                httpClientBuilder.hostnameVerifier(SSLSocketClient.getHostnameVerifier());
            }
            OkHttpClient client = httpClientBuilder.build();

            Request.Builder builder = new Request.Builder();
            Response response = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                builder.url(urls[index]);
                call = client.newCall(builder.build());
                response = call.execute();


                // Any status other than 200 falls through to return false, which makes
                // onPostExecute try the next URL. contentLength can be -1 when no length is sent,
                // and that value is passed on to progress unchanged.
                if (response.code() == 200) {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    long sum = 0;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    // A first report of 0 bytes goes out before the output file is opened.
                    publishProgress(sum, total);
                    fos = new FileOutputStream(file);

                    while ((len = is.read(buf)) != -1) {
                        // Checked once per 2048-byte chunk, so cancelCall from another thread
                        // stops the copy between reads. Whatever was already written stays in the
                        // file.
                        if (call.isCanceled()) {
                            Logger.info(TAG, "call canceled.");
                            return false;
                        }
                        fos.write(buf, 0, len);
                        sum += len;
                        publishProgress(sum, total);
                    }
                    fos.flush();

                    return true;
                }

            } catch (Exception e) {
                Logger.error(TAG, e);
            } finally {
                if (response != null) {
                    response.body().close();
                }
                if (call != null) {
                    if (!call.isCanceled()) {
                        call.cancel();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        Logger.error(TAG, e);
                    }
                }
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        Logger.error(TAG, e);
                    }
                }
            }
            return false;
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            callback.progress(values[0], values[1]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // On success the callback gets the result and index is reset. On failure with URLs
            // left, for example three URLs at index 0, index becomes 1 and a new task replaces
            // asyncDownload. Only after the last URL fails is false reported.
            if (result) {
                callback.result(result, file);
                index = 0;
            } else {
                if (urls.length  > index + 1) {
                    index ++;
                    asyncDownload = new AsyncDownload(urls, file, callback);
                    asyncDownload.execute();
                } else {
                    callback.result(result, file);
                    index = 0;
                }
            }
        }

        /**
         * call is null until doInBackground has created it, so a cancel that arrives earlier
         * relies only on cancel(true) in cancelDown.
         */
        public void cancelCall() {
            if (call != null) {
                call.cancel();
            }
        }
    }
}
