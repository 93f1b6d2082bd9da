// Stand-in for update-app 3.x (com.vector.update_app.HttpManager): the network side the app
// supplies to UpdateAppManager.
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    void download(String url, String path, String fileName, FileCallback callback);

    /** Answer of the version check. */
    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    /** Course of the package download. */
    interface FileCallback {
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
