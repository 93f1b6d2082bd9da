/*
 * Adds five String fields to BaseRequestEntity; each can only be written, through its setter, and
 * stays null until set.
 */
package com.qualavia.healthcard.model;

/**
 * 开通电子健康卡的请求参数
 */
public class RequestFkEntity extends BaseRequestEntity {
    /**
     * orgCode is the only camelCase field in this class; the other four use snake_case.
     */
    private String orgCode;
    private String usr_cer_no;
    private String usr_xb;
    private String usr_dh;
    private String usr_opr_nm;

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setUsr_cer_no(String usr_cer_no) {
        this.usr_cer_no = usr_cer_no;
    }

    public void setUsr_xb(String usr_xb) {
        this.usr_xb = usr_xb;
    }

    public void setUsr_dh(String usr_dh) {
        this.usr_dh = usr_dh;
    }

    public void setUsr_opr_nm(String usr_opr_nm) {
        this.usr_opr_nm = usr_opr_nm;
    }
}
