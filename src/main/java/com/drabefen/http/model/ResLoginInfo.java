/*
 * Holds the OAuth token reply from login. Callers read the access and refresh tokens, and every
 * field is written through a setter.
 */
package com.drabefen.http.model;

/**
 * The meeting server's login (OAuth token) answer.
 */
public class ResLoginInfo {

    private String scope;
    private String accessToken;
    private String tokenType;
    /**
     * The lifetime is stored as an int, so an absent value reads 0.
     */
    private int expiresIn;
    private String refreshToken;

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
