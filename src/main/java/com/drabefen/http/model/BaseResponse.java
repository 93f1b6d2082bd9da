/*
 * Holds one server reply: a numeric code and message, a total count, error text, and the result as
 * a raw JSON string for the caller to parse further.
 */
package com.drabefen.http.model;

/**
 * The meeting server's answer: its code, message, count and the rest of its fields as JSON.
 */
public class BaseResponse {

    private int resCode;
    private String resMessage;
    private int totalCount;
    private String errorInfo;
    /**
     * The payload is kept as a string, so each caller parses it into the model it expects.
     */
    private String result;

    public int getResCode() {
        return resCode;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public String getResMessage() {
        return resMessage;
    }

    public void setResMessage(String resMessage) {
        this.resMessage = resMessage;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
