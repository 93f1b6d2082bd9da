/*
 * Extends ResultEntity with personal and address strings, plus area names, a rate and a card
 * status. Five fields start as "" and the rest start as null, which tells callers which getters
 * can return null before any setter runs.
 */
package com.qualavia.healthcard.model;

public class ResultInfoEntity extends ResultEntity {
    /**
     * prov_nm, city_nm, area_nm, hea_rate and crd_sts start as "", so their getters return ""
     * rather than null until set. A setter can still store null.
     */
    private String prov_nm = "";

    /**
     * cer_no through usr_addr, together with usr_log_url, have no initial value and read as null
     * until set.
     */
    private String cer_no;
    private String usr_nm;
    private String usr_sex;
    private String usr_prov;
    private String usr_city;
    private String usr_area;
    private String usr_addr;
    /**
     * city_nm and area_nm are separate from usr_city and usr_area, so setting one pair does not
     * fill the other.
     */
    private String city_nm = "";
    private String area_nm = "";
    private String hea_rate = "";
    private String crd_sts = "";

    public String getUsr_addr() {
        return usr_addr;
    }

    public void setUsr_addr(String usr_addr) {
        this.usr_addr = usr_addr;
    }

    public String getCrd_sts() {
        return crd_sts;
    }

    public void setCrd_sts(String crd_sts) {
        this.crd_sts = crd_sts;
    }

    public String getHea_rate() {
        return hea_rate;
    }

    public void setHea_rate(String hea_rate) {
        this.hea_rate = hea_rate;
    }

    public String getProv_nm() {
        return prov_nm;
    }

    public void setProv_nm(String prov_nm) {
        this.prov_nm = prov_nm;
    }

    public String getCity_nm() {
        return city_nm;
    }

    public void setCity_nm(String city_nm) {
        this.city_nm = city_nm;
    }

    public String getArea_nm() {
        return area_nm;
    }

    public void setArea_nm(String area_nm) {
        this.area_nm = area_nm;
    }

    public String getUsr_nm() {
        return usr_nm;
    }

    public void setUsr_nm(String usr_nm) {
        this.usr_nm = usr_nm;
    }

    public String getUsr_sex() {
        return usr_sex;
    }

    public void setUsr_sex(String usr_sex) {
        this.usr_sex = usr_sex;
    }

    public String getCer_no() {
        return cer_no;
    }

    public void setCer_no(String cer_no) {
        this.cer_no = cer_no;
    }

    public String getUsr_prov() {
        return usr_prov;
    }

    public void setUsr_prov(String usr_prov) {
        this.usr_prov = usr_prov;
    }

    public String getUsr_city() {
        return usr_city;
    }

    public void setUsr_city(String usr_city) {
        this.usr_city = usr_city;
    }

    public String getUsr_area() {
        return usr_area;
    }

    public void setUsr_area(String usr_area) {
        this.usr_area = usr_area;
    }

    public String getUsr_log_url() {
        return usr_log_url;
    }

    public void setUsr_log_url(String usr_log_url) {
        this.usr_log_url = usr_log_url;
    }

    /**
     * Declared at the end of the class; its position does not affect its accessors, and it starts
     * as null.
     */
    private String usr_log_url;
}
