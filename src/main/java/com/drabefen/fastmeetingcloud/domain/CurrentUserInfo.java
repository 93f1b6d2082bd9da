package com.drabefen.fastmeetingcloud.domain;

/**
 * The meeting server's answer about the logged-in user: {"userInfo": {"userId", "userName"}}.
 */
public class CurrentUserInfo {

    private CurrentUserInfo userInfo;
    private String userId;
    private String userName;

    public CurrentUserInfo getUserInfo() {
        return userInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
