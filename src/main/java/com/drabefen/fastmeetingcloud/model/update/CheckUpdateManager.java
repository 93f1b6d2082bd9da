package com.drabefen.fastmeetingcloud.model.update;

import com.drabefen.fastmeetingcloud.model.login.ServerManager;

/**
 * Checks for a newer client: at the cloud's update centre on the default server, otherwise at the
 * private server.
 */
public class CheckUpdateManager {

    public enum CheckUpdateState {
        LOCAL_VERSION_LATEST,
        CHECK_UPDATE_FAIL
    }

    /** The check's one answer, on the main thread. */
    public interface CheckUpdateCallBack {
        void checkSuccess(UpdateResponse response);

        void checkFail(CheckUpdateState state);

        void checkCanceled();
    }

    private BaseCheckUpdate checkUpdate;

    public void checkUpdate(CheckUpdateCallBack callBack) {
        cancelCheckUpdate();
        checkUpdate = ServerManager.getInstance().isCurFMServer() ? new CloudCheckUpdate() : new PrivateCheckUpdate();
        checkUpdate.checkUpdate(callBack);
    }

    public void cancelCheckUpdate() {
        if (checkUpdate != null) {
            checkUpdate.cancelCheckUpdate();
            checkUpdate = null;
        }
    }
}
