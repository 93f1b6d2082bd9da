/*
 * Plain data holder for one bank card record: seven String properties, each with a getter and
 * setter that store and return the value unchecked. Implementing Serializable lets an instance be
 * written with Java serialization, for example as an Intent extra, and every field is a String, so
 * all of them serialize.
 */
package com.qualavia.healthcard.module_personal.entity;

import java.io.Serializable;

public class BankCardEntity implements Serializable {
    /**
     * Every field starts null until its setter runs, and the setters accept null and empty strings
     * alike.
     */
    private String jrn_no;
    private String bnk_nm;
    private String bank_img;
    private String corp_org;
    private String crd_flg;
    private String bcrd_sts;
    private String crd_no;

    public String getJrn_no() {
        return jrn_no;
    }

    public void setJrn_no(String jrn_no) {
        this.jrn_no = jrn_no;
    }

    public String getBnk_nm() {
        return bnk_nm;
    }

    public void setBnk_nm(String bnk_nm) {
        this.bnk_nm = bnk_nm;
    }

    public String getBank_img() {
        return bank_img;
    }

    public void setBank_img(String bank_img) {
        this.bank_img = bank_img;
    }

    public String getCorp_org() {
        return corp_org;
    }

    public void setCorp_org(String corp_org) {
        this.corp_org = corp_org;
    }

    public String getCrd_flg() {
        return crd_flg;
    }

    public void setCrd_flg(String crd_flg) {
        this.crd_flg = crd_flg;
    }

    public String getBcrd_sts() {
        return bcrd_sts;
    }

    public void setBcrd_sts(String bcrd_sts) {
        this.bcrd_sts = bcrd_sts;
    }

    public String getCrd_no() {
        return crd_no;
    }

    public void setCrd_no(String crd_no) {
        this.crd_no = crd_no;
    }

}
