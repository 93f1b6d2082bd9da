/*
 * Bundles the sign-up fields for a new account, from name and password to the SMS verify code and
 * agent code. The class exposes only getters, so each field reads null until something assigns it.
 */
package com.drabefen.http.model;

/**
 * A new account to register.
 */
public class ReqRegisterUser {

    private String userName;
    private String password;
    private String displayName;
    private String companyName;
    private String email;
    private String mobile;
    private String verifyCode;
    private String agentCode;

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getAgentCode() {
        return agentCode;
    }
}
