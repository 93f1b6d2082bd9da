/*
 * Seven read-only Strings with getters and no setters, added on top of the ResultEntity status.
 * timestamp is a String too, so pass it on unchanged or parse it explicitly. The field and its
 * getter are spelled packagez.
 */
package com.qualavia.healthcard.model;

/**
 * 微信下单结果：调起微信支付的参数
 */
public class WxPayEntity extends ResultEntity {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packagez;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackagez() {
        return packagez;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
