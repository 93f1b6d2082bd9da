/*
 * Holds the two tokens read from the token response and exposes them read-only.
 */
package com.drabefen.fastmeetingcloud.domain;

import com.google.gson.annotations.SerializedName;

/**
 * The meeting server's OAuth token answer.
 */
public class HttpLoginInfo {

    /**
     * Gson maps the snake_case JSON keys onto these differently named fields through the
     * annotations.
     */
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
