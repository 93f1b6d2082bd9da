/*
 * Carries a user's profile fields as a request, readable through getters only. Any field that
 * nothing assigns stays null.
 */
package com.drabefen.http.model;

/**
 * The account details to change.
 */
public class ReqModifyUserInfo {

    private String userName;
    private String nickName;
    /**
     * The sex field is free text rather than an enum, so whatever value is set passes through as
     * is.
     */
    private String sex;
    private String tel;
    private String mobile;
    private String email;
    private String address;

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getTel() {
        return tel;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }
}
