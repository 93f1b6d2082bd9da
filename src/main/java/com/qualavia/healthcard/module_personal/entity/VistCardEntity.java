/*
 * Holds three String values with plain getters and setters that store and return them unchecked,
 * all starting null; unlike BankCardEntity it does not implement Serializable.
 */
package com.qualavia.healthcard.module_personal.entity;

public class VistCardEntity {
    private String hosp_nm;
    private String hcrd_no;
    private String hosp_img;

    public String getHosp_nm() {
        return hosp_nm;
    }

    public void setHosp_nm(String hosp_nm) {
        this.hosp_nm = hosp_nm;
    }

    public String getHcrd_no() {
        return hcrd_no;
    }

    public void setHcrd_no(String hcrd_no) {
        this.hcrd_no = hcrd_no;
    }

    public String getHosp_img() {
        return hosp_img;
    }

    public void setHosp_img(String hosp_img) {
        this.hosp_img = hosp_img;
    }
}
