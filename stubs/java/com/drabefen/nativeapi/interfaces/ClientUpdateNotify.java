// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.interfaces;

/** Answers of ClientUpdate.checkUpdate. */
public interface ClientUpdateNotify {
    void onCheckUpdateFail(int reason);

    void onNotNeedUpdate();

    void onNeedUpdate(boolean mustBeUpdate, String upgradeVersion, String[] downloadUrls);
}
