package com.drabefen.fastmeetingcloud.domain;

/**
 * What the module's screens share while the app runs: the meeting server's login, the third-party
 * login to bind, the room shown, and whether a meeting is open.
 */
public class GlobalData {

    private static HttpLoginInfo httpLoginInfo;
    private static CurrentUserInfo currentUserInfo;
    private static LoginResponse bindingLoginResponse;
    private static MeetingRoomInfo roomInfo;
    private static boolean isMeetingEnter;
    private static boolean privateAccountLogin;
    private static String privateAddress;

    public static HttpLoginInfo getHttpLoginInfo() {
        return httpLoginInfo;
    }

    public static void setHttpLoginInfo(HttpLoginInfo httpLoginInfo) {
        GlobalData.httpLoginInfo = httpLoginInfo;
    }

    public static CurrentUserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public static void setCurrentUserInfo(CurrentUserInfo currentUserInfo) {
        GlobalData.currentUserInfo = currentUserInfo;
    }

    public static LoginResponse getBindingLoginResponse() {
        return bindingLoginResponse;
    }

    public static void setBindingLoginResponse(LoginResponse bindingLoginResponse) {
        GlobalData.bindingLoginResponse = bindingLoginResponse;
    }

    public static MeetingRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public static void setRoomInfo(MeetingRoomInfo roomInfo) {
        GlobalData.roomInfo = roomInfo;
    }

    public static boolean isMeetingEnter() {
        return isMeetingEnter;
    }

    public static void setIsMeetingEnter(boolean isMeetingEnter) {
        GlobalData.isMeetingEnter = isMeetingEnter;
    }

    public static boolean isPrivateAccountLogin() {
        return privateAccountLogin;
    }

    public static void setPrivateAccountLogin(boolean privateAccountLogin) {
        GlobalData.privateAccountLogin = privateAccountLogin;
    }

    /** The private server's address that the config centre gave; null for none. */
    public static String getPrivateAddress() {
        return privateAddress;
    }

    public static void setPrivateAddress(String privateAddress) {
        GlobalData.privateAddress = privateAddress;
    }

    /** An old private server has no config centre: its address was never given. */
    public static boolean isOldPrivateServer() {
        return privateAddress == null;
    }
}
