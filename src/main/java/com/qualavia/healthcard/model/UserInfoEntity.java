/*
 * Plain mutable holder of four Strings, each with a getter and a setter, and it extends no base
 * class. The values are filled in step by step, so any getter can return null until its step has
 * run.
 */
package com.qualavia.healthcard.model;

/**
 * 注册/找回密码流程中逐步填写的用户信息（UserStorage保存）：手机号、短信校验令牌、姓名、证件号
 */
public class UserInfoEntity {
    private String name;
    private String certNo;
    private String phone;
    private String token;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
