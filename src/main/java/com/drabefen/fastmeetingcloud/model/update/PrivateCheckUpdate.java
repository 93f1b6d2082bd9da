/*
 * Checks for a client update against a private server: old private servers use the native
 * ClientUpdate checker, others the same HTTP update-center request as the cloud check. Native
 * results arrive through the ClientUpdateNotify methods, guarded by a 30-second timeout, and HTTP
 * results through httpCallback. Each outcome, including timeout and cancel, goes through
 * releaseAndInvokeCallback, which admits only the first by setting isCheckFinished, cancels the
 * timeout, releases the native checker on a pool thread and then posts one callback to the main
 * thread. The outcome waits in state or response until delivered, and resetParams then clears both
 * along with the callback.
 */
package com.drabefen.fastmeetingcloud.model.update;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateCenterModel;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateRequestDto;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateResultDto;
import com.drabefen.fastmeetingcloud.okhttp.AnalysisRequest;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.nativeapi.interfaces.ClientUpdate;
import com.drabefen.nativeapi.interfaces.ClientUpdateNotify;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class PrivateCheckUpdate extends BaseCheckUpdate implements ClientUpdateNotify {
    private static final String TAG = "PrivateCheckUpdate";

    /**
     * 30 seconds in milliseconds; only the native path arms it.
     */
    private static final int CHECK_UPDATE_TIME_OUT = 30 * 1000;

    /**
     * Main-looper handler holding the pending timeout; created in init and nulled once the check
     * finishes.
     */
    private Handler timeOut;

    private ClientUpdate clientUpdate;

    /**
     * A native check that has not answered in time is reported as CHECK_UPDATE_FAIL; if an answer
     * arrives first, its callbacks are removed before this can run.
     */
    private Runnable timeOutRunnable = () -> onCheckFail(CheckUpdateManager.CheckUpdateState.CHECK_UPDATE_FAIL);

    /**
     * Outcome held until the posted callback reads it: state for CHECK_FAIL, response for
     * CHECK_SUCCESS.
     */
    private CheckUpdateManager.CheckUpdateState state;
    private UpdateResponse response;

    @Override
    void checkUpdate(CheckUpdateManager.CheckUpdateCallBack mCallBack) {
        // init creates the native checker and timeout handler when clientUpdate is null, as it is
        // after a previous check released it.
        init();
        this.mCallBack = mCallBack;
        if (GlobalData.isOldPrivateServer()) {
            // The timeout is armed before the native check starts, so a checker that never calls
            // back still ends the check.
            timeOut.postDelayed(timeOutRunnable, CHECK_UPDATE_TIME_OUT);
            clientUpdate.checkUpdate(this);
        } else {
            AnalysisRequest analysisRequest = new AnalysisRequest();
            UpdateRequestDto updateRequest =
                    UpdateCenterModel.getInstance().getUpdateRequestDto(null);
            analysisRequest.getUpdateRequest(httpCallback, updateRequest);
        }
    }

    @Override
    void cancelCheckUpdate() {
        // Cancel passes the same first-outcome guard: it is dropped once a result was accepted,
        // and otherwise it also stops the native checker.
        releaseAndInvokeCallback(CheckAction.CHECK_CANCEL);
    }

    @Override
    public void onCheckUpdateFail(int reason) {
        Logger.info(TAG, "OnCheckUpdateFail = " + reason);
        onCheckFail(CheckUpdateManager.CheckUpdateState.CHECK_UPDATE_FAIL);
    }

    @Override
    public void onNotNeedUpdate() {
        Logger.info(TAG, "OnNotNeedUpdate");
        // Only a result arriving before the check finished updates the updatable flag; a late
        // answer after timeout or cancel leaves it.
        if (!isCheckFinished) {
            CheckUpdateHelper.setUpdatable(false);
        }
        // An up-to-date client is reported through checkFail with LOCAL_VERSION_LATEST.
        onCheckFail(CheckUpdateManager.CheckUpdateState.LOCAL_VERSION_LATEST);
    }

    @Override
    public void onNeedUpdate(boolean mustBeUpdate, String upgradeVersion, String[] downloadUrls) {
        Logger.info(TAG, "OnNeedUpdate, mustBeUpdate = " + mustBeUpdate + " strUpgradeVersion:" + upgradeVersion
                + " lsDownloadUrl:" + downloadUrls[0]);
        // Unlike onNotNeedUpdate, the flag is set here whether or not the check already finished.
        CheckUpdateHelper.setUpdatable(true);
        UpdateResponse response = new UpdateResponse();
        // The native flag is inverted, so mustBeUpdate true gives optionalUpdate false; only the
        // first download URL is kept, and desc and title stay unset.
        response.optionalUpdate = !mustBeUpdate;
        response.newVersion = upgradeVersion;
        response.downloadUrl = downloadUrls[0];
        onCheckSuccess(response);
    }

    private void init() {
        // clientUpdate serves as the marker that both the checker and the handler exist.
        if (clientUpdate == null) {
            clientUpdate = new ClientUpdate();
            timeOut = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * The outcome is stored before the guard, which decides whether it is delivered.
     */
    private void onCheckSuccess(UpdateResponse response) {
        this.response = response;
        releaseAndInvokeCallback(CheckAction.CHECK_SUCCESS);
    }

    private void onCheckFail(CheckUpdateManager.CheckUpdateState state) {
        this.state = state;
        releaseAndInvokeCallback(CheckAction.CHECK_FAIL);
    }

    private void releaseAndInvokeCallback(final CheckAction action) {
        // First outcome wins: a later success, failure, timeout or cancel returns here without
        // touching the callback.
        if (isCheckFinished) return;
        // Finished is marked and the timeout removed on the calling thread, before the pool task
        // runs, so results arriving meanwhile are already rejected.
        resetTimeOutAndFinished();
        // The native checker is stopped and released off the calling thread, and the callback is
        // posted only after that.
        ThreadPoolManager.getInstance().execute(() -> {
            releaseCheckUpdate();
            invokeCallbackByCheckAction(action);
        });
    }

    private void resetTimeOutAndFinished() {
        isCheckFinished = true;
        if (timeOut != null) {
            // Passing null removes every pending runnable and message on this handler, which
            // cancels the timeout.
            timeOut.removeCallbacksAndMessages(null);
            timeOut = null;
        }
    }

    /**
     * Synchronized so two pool tasks cannot stop and release the same checker; stop is called
     * before release.
     */
    private synchronized void releaseCheckUpdate() {
        if (clientUpdate != null) {
            clientUpdate.stop();
            clientUpdate.release();
            clientUpdate = null;
        }
    }

    private void invokeCallbackByCheckAction(final CheckAction action) {
        // If the callback was already cleared, nothing is called and the held fields are kept.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mCallBack != null) {
                if (action == CheckAction.CHECK_CANCEL) mCallBack.checkCanceled();
                else if (action == CheckAction.CHECK_FAIL) mCallBack.checkFail(state);
                else mCallBack.checkSuccess(response);
                // Clearing after delivery means this listener is notified once and the held result
                // is not reused by a later check.
                resetParams();
            }
        });
    }

    private void resetParams() {
        mCallBack = null;
        state = null;
        response = null;
    }

    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void success(Call httpCall, Response response) {
            // A cleared callback means the outcome was already delivered, so this reply is
            // ignored.
            if (mCallBack == null) {
                return;
            }

            String dataString = null;
            try {
                dataString = response.body().string();
            } catch (IOException e) {
                Logger.error(TAG, "catch exception");
            }

            UpdateResultDto result = null;
            try {
                // JsonParseException also covers JsonSyntaxException, so malformed JSON leaves
                // result null and ends in fail below, like an unreadable body.
                result = new Gson().fromJson(dataString, UpdateResultDto.class);
            } catch (JsonParseException e) {
                Logger.error(TAG, "catch exception");
            }
            // 响应体为空或读取失败时按检测失败处理
            if (result == null) {
                fail(httpCall, -1);
                return;
            }
            if (result.isHasNewVersion()) {
                onCheckSuccess(createUpdateResponse(result));
            } else {
                onCheckFail(CheckUpdateManager.CheckUpdateState.LOCAL_VERSION_LATEST);
            }
        }

        @Override
        public void fail(Call httpCall, int code) {
            // The HTTP code is ignored; any transport failure becomes CHECK_UPDATE_FAIL.
            onCheckFail(CheckUpdateManager.CheckUpdateState.CHECK_UPDATE_FAIL);
        }
    };

    /**
     * Same mapping as in CloudCheckUpdate; called only for results reporting a new version.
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

    /**
     * Picks which CheckUpdateCallBack method invokeCallbackByCheckAction calls.
     */
    enum CheckAction {
        // 检测成功
        CHECK_SUCCESS,
        // 检测取消
        CHECK_CANCEL,
        // 检测失败
        CHECK_FAIL,
    }

}
