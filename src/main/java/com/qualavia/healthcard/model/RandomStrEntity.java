/*
 * Handshake result with random_str and its access key for the password keyboard; verifyDeviceThen
 * retries only when it is OK.
 */
package com.qualavia.healthcard.model;

/**
 * 随机因子：密码键盘加密用的 random_str 及其 access key
 */
public class RandomStrEntity extends ResultEntity {
    private String random_str;
    private String pass_contr_access_key;

    public String getRandom_str() {
        return random_str;
    }

    public String getPass_contr_access_key() {
        return pass_contr_access_key;
    }
}
