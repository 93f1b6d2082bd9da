/*
 * Carries the fields of a registration request as a mutable bean on top of BaseRequestEntity,
 * filled through the setters and read back through the getters. Each of the eleven fields is a
 * String with no default, so a field that is never set reads as null. No setter checks, trims or
 * converts its input.
 */
package com.qualavia.healthcard.model;

/**
 * 注册的请求参数
 */

public class RequestRegisterEntity extends BaseRequestEntity {

    private String usr_code;
    private String usr_no_fm;
    private String usr_typ;
    private String aud_typ;

    public String getUsr_code() {
        return usr_code;
    }

    public void setUsr_code(String usr_code) {
        this.usr_code = usr_code;
    }

    public String getUsr_no_fm() {
        return usr_no_fm;
    }

    public void setUsr_no_fm(String usr_no_fm) {
        this.usr_no_fm = usr_no_fm;
    }

    public String getUsr_typ() {
        return usr_typ;
    }

    public void setUsr_typ(String usr_typ) {
        this.usr_typ = usr_typ;
    }

    public String getAud_typ() {
        return aud_typ;
    }

    public void setAud_typ(String aud_typ) {
        this.aud_typ = aud_typ;
    }

    /**
     * These two fields are declared partway down the class but behave like the others and stay
     * null until set.
     */
    private String cer_img_path;
    private String usr_opr_mbl;

    public String getCer_img_path() {
        return cer_img_path;
    }

    public void setCer_img_path(String cer_img_path) {
        this.cer_img_path = cer_img_path;
    }

    public String getUsr_opr_mbl() {
        return usr_opr_mbl;
    }

    public void setUsr_opr_mbl(String usr_opr_mbl) {
        this.usr_opr_mbl = usr_opr_mbl;
    }

    private String usr_token;


    private String usr_opr_nm;
    private String usr_cer_no;
    /**
     * Stored exactly as passed to setLog_pswd; this class does no encoding or masking of its own.
     */
    private String log_pswd;
    /**
     * cer_no and usr_cer_no are separate fields, so setting one leaves the other unchanged.
     */
    private String cer_no;


    public String getUsr_token() {
        return usr_token;
    }

    public void setUsr_token(String usr_token) {
        this.usr_token = usr_token;
    }

    public String getUsr_opr_nm() {
        return usr_opr_nm;
    }

    public void setUsr_opr_nm(String usr_opr_nm) {
        this.usr_opr_nm = usr_opr_nm;
    }

    public String getUsr_cer_no() {
        return usr_cer_no;
    }

    public void setUsr_cer_no(String usr_cer_no) {
        this.usr_cer_no = usr_cer_no;
    }

    public String getLog_pswd() {
        return log_pswd;
    }

    public void setLog_pswd(String log_pswd) {
        this.log_pswd = log_pswd;
    }

    public String getCer_no() {
        return cer_no;
    }

    public void setCer_no(String cer_no) {
        this.cer_no = cer_no;
    }
}
