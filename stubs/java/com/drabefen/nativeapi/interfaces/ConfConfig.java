// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;

/** The engine's locally stored configuration; reads hand out copies. */
public class ConfConfig {
    private static ConfConfig instance;

    private final LoginParam loginParam = new LoginParam();
    private final NetworkParam networkParam = new NetworkParam();
    private String deviceID;

    public static synchronized ConfConfig getInstance() {
        if (instance == null) {
            instance = new ConfConfig();
        }
        return instance;
    }

    public synchronized LoginParam readLoginParam() {
        LoginParam param = new LoginParam();
        param.exitNormalOnMeetingRoom = loginParam.exitNormalOnMeetingRoom;
        param.loginRoomID = loginParam.loginRoomID;
        param.setServerAddr = loginParam.setServerAddr;
        param.lastServerAddr = loginParam.lastServerAddr;
        return param;
    }

    /** Stores the login parameters (kept across meetings). */
    public synchronized void writeLoginParam(LoginParam param) {
        loginParam.exitNormalOnMeetingRoom = param.exitNormalOnMeetingRoom;
        loginParam.loginRoomID = param.loginRoomID;
        loginParam.setServerAddr = param.setServerAddr;
        loginParam.lastServerAddr = param.lastServerAddr;
    }

    public synchronized NetworkParam readNetworkParam() {
        NetworkParam param = new NetworkParam();
        param.setServerPort = networkParam.setServerPort;
        return param;
    }

    public synchronized void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
