package com.drabefen.fastmeetingcloud.util;

import com.drabefen.manager.model.BaseUser;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

/**
 * Writes the login parameters to the engine's cache and to its stored configuration: the room
 * entered, and whether that meeting was left normally (if not, the room list enters it again).
 */
public class WriteLoginParamUtils {

    public static void saveMeetingAndLocalUserInfo(BaseUser localUser, long meetingId, String meetingName) {
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.loginRoomID = meetingId;
        write(loginParam);
    }

    public static void setNormalExitToCacheAndLocal(boolean isNormalExit) {
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.exitNormalOnMeetingRoom = isNormalExit;
        write(loginParam);
    }

    private static void write(LoginParam loginParam) {
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);
        ConfConfig.getInstance().writeLoginParam(loginParam);
    }
}
