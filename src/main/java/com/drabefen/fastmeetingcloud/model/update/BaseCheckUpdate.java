package com.drabefen.fastmeetingcloud.model.update;

/**
 * One update check; its answer goes to the callback once.
 */
abstract class BaseCheckUpdate {

    CheckUpdateManager.CheckUpdateCallBack mCallBack;
    boolean isCheckFinished;

    abstract void checkUpdate(CheckUpdateManager.CheckUpdateCallBack mCallBack);

    abstract void cancelCheckUpdate();
}
