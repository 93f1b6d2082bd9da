/*
 * Holds the String fields of a personal-information request on top of BaseRequestEntity, filled
 * through setters. All five start as null and are stored exactly as given.
 */
package com.qualavia.healthcard.model;

/**
 * 个人信息的请求参数
 */

public class RequestUserEntity extends BaseRequestEntity {

    private String usr_token;
    private String log_pswd;
    private String usr_pay_pwd;
    /**
     * old_password and log_pswd are independent fields, so setting one never changes the other.
     */
    private String old_password;
    private String chk_typ;

    public String getLog_pswd() {
        return log_pswd;
    }

    public void setLog_pswd(String log_pswd) {
        this.log_pswd = log_pswd;
    }

    public String getUsr_pay_pwd() {
        return usr_pay_pwd;
    }

    public void setUsr_pay_pwd(String usr_pay_pwd) {
        this.usr_pay_pwd = usr_pay_pwd;
    }

    public String getOld_password() {
        return old_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public String getChk_typ() {
        return chk_typ;
    }

    public void setChk_typ(String chk_typ) {
        this.chk_typ = chk_typ;
    }

    public String getUsr_token() {
        return usr_token;
    }

    public void setUsr_token(String usr_token) {
        this.usr_token = usr_token;
    }
}
