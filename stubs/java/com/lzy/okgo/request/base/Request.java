// Stand-in for OkGo 3.x (com.lzy.okgo.request.base.Request): a request that runs over OkHttp and
// reports to a Callback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected final String url;

    public Request(String url) {
        this.url = url;
    }

    protected abstract okhttp3.Request generateRequest();

    public void execute(final Callback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        OkGo.getInstance().getOkHttpClient().newCall(generateRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(delivery, callback);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(delivery, callback);
                        return;
                    }
                    final T body = callback.convertResponse(response);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new Response<>(body));
                        }
                    });
                } catch (Throwable e) {
                    deliverError(delivery, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(Handler delivery, final Callback<T> callback) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                // onError gets a Response with only a null body; OkGo's Response also carries the
                // Throwable (getException) and the raw OkHttp response.
                callback.onError(new Response<T>(null));
            }
        });
    }
}
