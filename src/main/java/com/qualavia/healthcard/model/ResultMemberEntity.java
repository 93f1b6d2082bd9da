/*
 * Holds thirteen String fields about a member through plain getters and setters. Unlike the other
 * result beans it does not extend ResultEntity, so it has no returnCode fields and no isOK,
 * isAnotherLogin or isSessionFailure checks. It implements Serializable directly, and every field
 * is null until set.
 */
package com.qualavia.healthcard.model;

import java.io.Serializable;

/**
 * 我的信息
 */
public class ResultMemberEntity implements Serializable {

    private String usr_log_url;

    public String getUsr_log_url() {
        return usr_log_url;
    }

    public void setUsr_log_url(String usr_log_url) {
        this.usr_log_url = usr_log_url;
    }

    private String usr_no_fm;
    private String usr_nm;
    /**
     * cer_no and usr_cer_no, like usr_nm and usr_opr_nm, are separate fields that the setters fill
     * independently of each other.
     */
    private String cer_no;
    private String reg_mbl;
    private String usr_token;
    private String usr_opr_nm;
    private String usr_cer_no;
    private String usr_opr_mbl;
    /**
     * usr_age and usr_point are Strings, so they must be parsed before any comparison or
     * arithmetic. Integer.parseInt throws NumberFormatException on null or on non-digit text.
     */
    private String usr_age;
    private String usr_sex;
    private String usr_point;


    private String usr_typ;

    public String getUsr_no_fm() {
        return usr_no_fm;
    }

    public void setUsr_no_fm(String usr_no_fm) {
        this.usr_no_fm = usr_no_fm;
    }

    public String getUsr_nm() {
        return usr_nm;
    }

    public void setUsr_nm(String usr_nm) {
        this.usr_nm = usr_nm;
    }

    public String getCer_no() {
        return cer_no;
    }

    public void setCer_no(String cer_no) {
        this.cer_no = cer_no;
    }

    public String getReg_mbl() {
        return reg_mbl;
    }

    public void setReg_mbl(String reg_mbl) {
        this.reg_mbl = reg_mbl;
    }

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

    public String getUsr_opr_mbl() {
        return usr_opr_mbl;
    }

    public void setUsr_opr_mbl(String usr_opr_mbl) {
        this.usr_opr_mbl = usr_opr_mbl;
    }

    public String getUsr_age() {
        return usr_age;
    }

    public void setUsr_age(String usr_age) {
        this.usr_age = usr_age;
    }

    public String getUsr_sex() {
        return usr_sex;
    }

    public void setUsr_sex(String usr_sex) {
        this.usr_sex = usr_sex;
    }

    public String getUsr_point() {
        return usr_point;
    }

    public void setUsr_point(String usr_point) {
        this.usr_point = usr_point;
    }

    public String getUsr_typ() {
        return usr_typ;
    }

    public void setUsr_typ(String usr_typ) {
        this.usr_typ = usr_typ;
    }
}
