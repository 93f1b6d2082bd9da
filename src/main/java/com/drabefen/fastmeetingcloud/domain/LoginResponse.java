package com.drabefen.fastmeetingcloud.domain;

/**
 * A third-party login to bind to a meeting account: its token, open id and kind.
 */
public class LoginResponse {

    public enum LoginType {
        QQ, WeChat, EMail, Phone
    }

    private String token;
    private String openId;
    private LoginType type;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public LoginType getType() {
        return type;
    }

    public void setType(LoginType type) {
        this.type = type;
    }
}
