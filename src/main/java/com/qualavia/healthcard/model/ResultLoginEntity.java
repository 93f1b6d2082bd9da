/*
 * Extends ResultEntity with two String fields, usr_opr_nm and usr_opr_sts, both null until set;
 * the parent's checks give the status.
 */
package com.qualavia.healthcard.model;

public class ResultLoginEntity extends ResultEntity {

    /**
     * usr_opr_nm : 测试
     * usr_opr_sts : 02
     */

    private String usr_opr_nm;
    private String usr_opr_sts;


    public String getUsr_opr_nm() {
        return usr_opr_nm;
    }

    public void setUsr_opr_nm(String usr_opr_nm) {
        this.usr_opr_nm = usr_opr_nm;
    }

    public String getUsr_opr_sts() {
        return usr_opr_sts;
    }

    public void setUsr_opr_sts(String usr_opr_sts) {
        this.usr_opr_sts = usr_opr_sts;
    }
}
