/*
 * Extends ResultEntity with eight String fields that are null until set, and inherits the
 * return-code fields and the isOK, isAnotherLogin and isSessionFailure checks.
 */
package com.qualavia.healthcard.model;

public class ResultBankEntity extends ResultEntity {

    private String crd_typ;
    private String id_no;
    /**
     * card_no and id_no are Strings, so leading zeros and digit runs longer than a long can hold
     * are kept as written.
     */
    private String card_no;
    private String usr_name;
    private String bnk_cd;
    private String bnk_nm;
    private String crd_flg;
    private String corp_org;

    public String getCrd_typ() {
        return crd_typ;
    }

    public void setCrd_typ(String crd_typ) {
        this.crd_typ = crd_typ;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getCorp_org() {
        return corp_org;
    }

    public void setCorp_org(String corp_org) {
        this.corp_org = corp_org;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getId_no() {
        return id_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public String getUsr_name() {
        return usr_name;
    }

    public void setUsr_name(String usr_name) {
        this.usr_name = usr_name;
    }

    public String getBnk_cd() {
        return bnk_cd;
    }

    public void setBnk_cd(String bnk_cd) {
        this.bnk_cd = bnk_cd;
    }

    public String getBnk_nm() {
        return bnk_nm;
    }

    public void setBnk_nm(String bnk_nm) {
        this.bnk_nm = bnk_nm;
    }

    public String getCrd_flg() {
        return crd_flg;
    }

    public void setCrd_flg(String crd_flg) {
        this.crd_flg = crd_flg;
    }
}
