/*
 * Base result bean whose status is read through isOK, isAnotherLogin and isSessionFailure. Each
 * check compares two separate code fields, returnCode and returncode, against one fixed code and
 * is true when either matches. Besides the codes it holds message, time, token, login and flag
 * strings that the result subclasses inherit. It implements Serializable, so the subclasses can be
 * serialized too. Two flag getters substitute "-1" for missing values, while the other getters
 * return what was stored.
 */
package com.qualavia.healthcard.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 网络请求结果字段实体
 */
public class ResultEntity implements Serializable {
    /**
     * Both code fields start as "MCA0", which equals none of the codes the checks compare against,
     * so a fresh instance answers false to isOK, isAnotherLogin and isSessionFailure.
     */
    private String returnCode = "MCA0";
    private String serviceTime;
    private String returnMsg;

    // 部分接口以小写字段名返回结果码
    private String returncode = "MCA0";
    private String usr_token;

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getUsr_login_no() {
        return usr_login_no;
    }

    public void setUsr_login_no(String usr_login_no) {
        this.usr_login_no = usr_login_no;
    }

    private String usr_login_no;

    public String getUsr_opr_mbl() {
        return usr_opr_mbl;
    }

    public void setUsr_opr_mbl(String usr_opr_mbl) {
        this.usr_opr_mbl = usr_opr_mbl;
    }

    private String usr_opr_mbl;

    public String getReal_nm_flg() {
        return real_nm_flg;
    }

    public void setReal_nm_flg(String real_nm_flg) {
        this.real_nm_flg = real_nm_flg;
    }

    private String log_pswd_flg;
    private String real_nm_flg;
    private String pay_pswd_flg;
    private String add_inf_flg;

    public String getLog_pswd_flg() {
        // TextUtils.isEmpty is true for null and for "", so both of those read as "-1", while a
        // value such as "1" is returned as is.
        if (TextUtils.isEmpty(log_pswd_flg)) {
            return "-1";
        }
        return log_pswd_flg;
    }

    public void setLog_pswd_flg(String log_pswd_flg) {
        this.log_pswd_flg = log_pswd_flg;
    }

    /**
     * Unlike getLog_pswd_flg and getAdd_inf_flg, this returns null or "" unchanged.
     */
    public String getPay_pswd_flg() {
        return pay_pswd_flg;
    }

    public void setPay_pswd_flg(String pay_pswd_flg) {
        this.pay_pswd_flg = pay_pswd_flg;
    }

    public String getAdd_inf_flg() {
        if (TextUtils.isEmpty(add_inf_flg)) {
            return "-1";
        }
        return add_inf_flg;
    }

    public void setAdd_inf_flg(String add_inf_flg) {
        this.add_inf_flg = add_inf_flg;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    private String imgurl;


    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getUsr_token() {
        return usr_token;
    }

    public void setUsr_token(String usr_token) {
        this.usr_token = usr_token;
    }

    /**
     * Example: returnCode "MCA00000" with returncode left at "MCA0" gives true. Both fields must
     * be non-null, because a null passed to either setter makes these checks throw
     * NullPointerException.
     */
    public boolean isOK() {
        return returnCode.equals("MCA00000") || returncode.equals("MCA00000");
    }

    public boolean isAnotherLogin() {
        return returnCode.equals("CMM29999") || returncode.equals("CMM29999");
    }

    public boolean isSessionFailure() {
        return returnCode.equals("CMM10002") || returncode.equals("CMM10002");
    }
}
