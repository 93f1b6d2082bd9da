/*
 * Request body for card and hospital lookups that adds eleven String fields to BaseRequestEntity.
 * Each field has a setter but no getter in this class and stays null until set, so a caller fills
 * only the fields its lookup needs.
 */
package com.qualavia.healthcard.model;

/**
 * 就诊卡、医保卡和医院查询的请求参数
 */
public class RequestCardEntity extends BaseRequestEntity {
    private String pag_no;
    private String pag_num;
    private String bind_usr_no;
    private String area_cd;
    private String hosp_nm;
    /**
     * This field is spelled pro_cd here, while ResultHospEntity.HospEntity exposes prov_cd, so
     * copying a hospital's region into this request needs the name mapped by hand.
     */
    private String pro_cd;
    private String city_cd;
    private String scrd_no;
    private String open_dt;
    private String hosp_cd;
    private String hcrd_no;

    public void setPag_no(String pag_no) {
        this.pag_no = pag_no;
    }

    public void setPag_num(String pag_num) {
        this.pag_num = pag_num;
    }

    public void setBind_usr_no(String bind_usr_no) {
        this.bind_usr_no = bind_usr_no;
    }

    public void setArea_cd(String area_cd) {
        this.area_cd = area_cd;
    }

    public void setHosp_nm(String hosp_nm) {
        this.hosp_nm = hosp_nm;
    }

    public void setPro_cd(String pro_cd) {
        this.pro_cd = pro_cd;
    }

    public void setCity_cd(String city_cd) {
        this.city_cd = city_cd;
    }

    public void setScrd_no(String scrd_no) {
        this.scrd_no = scrd_no;
    }

    public void setOpen_dt(String open_dt) {
        this.open_dt = open_dt;
    }

    public void setHosp_cd(String hosp_cd) {
        this.hosp_cd = hosp_cd;
    }

    public void setHcrd_no(String hcrd_no) {
        this.hcrd_no = hcrd_no;
    }
}
