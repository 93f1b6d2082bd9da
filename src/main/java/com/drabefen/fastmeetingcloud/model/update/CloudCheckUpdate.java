/*
 * Checks the cloud update service for a newer client version and reports the outcome through a
 * CheckUpdateCallBack. checkUpdate stores the callback and sends a request built by
 * UpdateCenterModel through AnalysisRequest, and httpCallback parses the reply as an
 * UpdateResultDto with Gson. Each outcome is posted to the main looper, where isCheckFinished is
 * set and the callback, if still present, gets checkSuccess or checkFail. cancelCheckUpdate clears
 * the callback, so a reply arriving afterwards only marks the check finished.
 */
package com.drabefen.fastmeetingcloud.model.update;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateCenterModel;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateRequestDto;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateResultDto;
import com.drabefen.fastmeetingcloud.okhttp.AnalysisRequest;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.log.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class CloudCheckUpdate extends BaseCheckUpdate {

    private static final String TAG = "CloudCheckUpdate";

    @Override
    void checkUpdate(CheckUpdateManager.CheckUpdateCallBack mCallBack) {
        this.mCallBack = mCallBack;
        AnalysisRequest analysisRequest = new AnalysisRequest();
        UpdateRequestDto updateRequest =
                UpdateCenterModel.getInstance().getUpdateRequestDto(null);
        analysisRequest.getUpdateRequest(httpCallback, updateRequest);
    }

    @Override
    public void cancelCheckUpdate() {
        // Cancel is reported only while no result has been delivered; after that the caller has
        // already had success or fail.
        if (mCallBack != null && !isCheckFinished) {
            mCallBack.checkCanceled();
        }
        // Clearing the callback makes runnables still queued skip their callback, so a reply
        // arriving after cancel is not reported.
        mCallBack = null;
    }

    HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void success(Call httpCall, Response response) {
            String dataString = null;
            try {
                // An IOException leaves dataString null, and Gson's fromJson returns null for null
                // input, so a read failure ends in the null-result branch.
                dataString = response.body().string();
            } catch (IOException e) {
                Logger.error(TAG, "catch exception");
            }
            UpdateResultDto result;
            try {
                result = new Gson().fromJson(dataString, UpdateResultDto.class);
            } catch (JsonSyntaxException e) {
                Logger.error(TAG, "catch exception");
                // Malformed JSON goes through fail with -1, the same path as a network failure.
                fail(httpCall, -1);
                return;
            }
            // 响应体为空或读取失败时按检测失败处理
            if (result == null) {
                fail(httpCall, -1);
                return;
            }
            if (result.isHasNewVersion()) {
                // Posting to the main looper means isCheckFinished and the callback are handled on
                // the main thread, whichever thread delivered the reply.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        isCheckFinished = true;
                        if (mCallBack != null) {
                            mCallBack.checkSuccess(createUpdateResponse(result));
                        }
                    }
                });
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        isCheckFinished = true;
                        if (mCallBack != null) {
                            // A reply without a newer version is reported as the failure state
                            // LOCAL_VERSION_LATEST, not as success.
                            mCallBack.checkFail(CheckUpdateManager.CheckUpdateState.LOCAL_VERSION_LATEST);
                        }
                    }
                });
            }
        }

        @Override
        public void fail(Call httpCall, int code) {
            // The code argument is ignored; every transport or parse failure becomes
            // CHECK_UPDATE_FAIL.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    isCheckFinished = true;
                    if (mCallBack != null) {
                        mCallBack.checkFail(CheckUpdateManager.CheckUpdateState.CHECK_UPDATE_FAIL);
                    }
                }
            });
        }
    };

    /**
     * Copies description, update URL, version, optional flag and title; it is called only once
     * hasNewVersion is true.
     */
    private UpdateResponse createUpdateResponse(UpdateResultDto result) {
        UpdateResponse response = new UpdateResponse();
        response.desc = result.getDesc();
        response.downloadUrl = result.getUpdateUrl();
        response.newVersion = result.getNewVersion();
        response.optionalUpdate = result.isOptionalUpdate();
        response.title = result.getTitle();
        return response;
    }
}
