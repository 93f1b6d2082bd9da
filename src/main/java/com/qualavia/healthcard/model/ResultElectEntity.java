/*
 * Extends ResultEntity with three String fields, qr_code, usr_cer_no and usr_opr_nm, each null
 * until set; the status checks come from the parent.
 */
package com.qualavia.healthcard.model;

public class ResultElectEntity extends ResultEntity {
    private String qr_code;
    private String usr_cer_no;
    private String usr_opr_nm;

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

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }
}
