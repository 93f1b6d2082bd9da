/*
 * Request bean on BaseRequestEntity with two String fields, usr_pay_pwd and op_cl_flg, stored
 * exactly as set and null until then; no value is checked here.
 */
package com.qualavia.healthcard.model;

public class UpdateHeaCrdStsEntity extends BaseRequestEntity {


    private String usr_pay_pwd;
    private String op_cl_flg;

    public String getUsr_pay_pwd() {
        return usr_pay_pwd;
    }

    public void setUsr_pay_pwd(String usr_pay_pwd) {
        this.usr_pay_pwd = usr_pay_pwd;
    }

    public String getOp_cl_flg() {
        return op_cl_flg;
    }

    public void setOp_cl_flg(String op_cl_flg) {
        this.op_cl_flg = op_cl_flg;
    }
}
