/*
 * Holds two String values with plain getters and setters and no validation; unlike BankCardEntity
 * it does not implement Serializable.
 */
package com.qualavia.healthcard.module_personal.entity;

public class MedicalCardEntity {
    private String usr_nm;
    private String scrd_no;

    public String getScrd_no() {
        return scrd_no;
    }

    public void setScrd_no(String scrd_no) {
        this.scrd_no = scrd_no;
    }

    public String getUsr_nm() {
        return usr_nm;
    }

    public void setUsr_nm(String usr_nm) {
        this.usr_nm = usr_nm;
    }
}
