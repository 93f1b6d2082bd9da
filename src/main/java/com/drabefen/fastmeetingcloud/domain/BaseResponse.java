package com.drabefen.fastmeetingcloud.domain;

/**
 * The analysis server's answer: {"code": 0} on success.
 */
public class BaseResponse {

    private int code = -1;

    public int getCode() {
        return code;
    }
}
