/*
 * Supplies the network calls that the update library's HttpManager interface asks for. The version
 * check sends the installed version name through the ApiClient service, runs on the io scheduler
 * and delivers its reply on the Android main thread. The observer there copies the
 * ResultVersionEntity fields into an AppUpdateEntity and passes its Gson JSON to the library
 * callback. Downloads go through OkGo into path/fileName, and each OkGo event reaches the
 * library's FileCallback after the base FileCallback has handled it.
 */
package com.qualavia.healthcard.net;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualavia.healthcard.model.RequestVersionEntity;
import com.qualavia.healthcard.model.ResultVersionEntity;
import com.qualavia.healthcard.module_personal.entity.AppUpdateEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppUtils2;
import unnamed.ErrorMessageParser;
import com.lzy.okgo.OkGo;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.lzy.okgo.model.Response;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {

    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {
        // The request body carries only the installed app's version name, read through AppUtils2.
        RequestVersionEntity entity = new RequestVersionEntity();
        entity.setApp_new_version(AppUtils2.getVersionName());
        Observer observer = new Observer() {

            @Override
            public void onNext(Object o) {
                // The cast assumes checkVersion emits ResultVersionEntity items; any other type
                // throws ClassCastException inside onNext.
                handleResult((ResultVersionEntity) o);
            }

            public void handleResult(ResultVersionEntity result) {
                AppUpdateEntity appUpdateEntity = new AppUpdateEntity();
                appUpdateEntity.setUpdate(result.getUpdate());
                // The constraint flag is set only when app_update is non-empty: "0" gives true and
                // any other value gives false, while an empty or null value leaves
                // AppUpdateEntity's own default.
                if(!TextUtils.isEmpty(result.getApp_update()))
                    appUpdateEntity.setConstraint(result.getApp_update().equals("0") ? true : false);
                appUpdateEntity.setApk_file_url(result.getApk_file_url());
                appUpdateEntity.setNew_version(result.getApp_new_version());
                appUpdateEntity.setTarget_size(result.getApp_target_size());
                appUpdateEntity.setUpdate_log(result.getApp_update_log());
                // The callback receives JSON text rather than the object, so AppUpdateEntity's
                // serialized field names are the keys its consumer sees.
                String json = new Gson().toJson(appUpdateEntity);
                callBack.onResponse(json);
            }

            @Override
            public void onError(Throwable e) {
                // Failures reach the library as a message built by ErrorMessageParser rather than
                // as the Throwable.
                String err = ErrorMessageParser.parse(e);
                callBack.onError(err);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable handle) {
            }
        };
        // Subscribing starts the request, and observeOn makes both the result and error callbacks
        // run on the main thread.
        ApiClient.getInstance().getService().checkVersion(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull FileCallback callback) {
        OkGo.<File>get(url).execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {

            @Override
            public void onSuccess(Response<File> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                // The super calls come first so FileCallback's own handling runs before
                // the update callback hears of the event.
                super.onStart(request);
                callback.onBefore();
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // Every download failure is reported with the same fixed message, and the OkGo
                // response details are not passed on.
                callback.onError("异常");
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // fraction runs from 0 to 1 and totalSize is the length OkGo reports, so progress
                // reaches the library as a proportion.
                callback.onProgress(progress.fraction, progress.totalSize);
            }
        });
    }
}
