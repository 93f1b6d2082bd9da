/*
 * Bank card request fields on top of the common terminal fields. It has setters only, so each call
 * sets what it needs and every other field stays null.
 */
package com.qualavia.healthcard.model;

/**
 * 银行卡的请求参数
 */
public class RequestBankEntity extends BaseRequestEntity {
    private String card_no;
    private String usr_name;
    private String mbl_no;
    private String bnk_cd;
    private String crd_typ;
    private String id_no;
    private String corp_org;
    private String verify_code;
    private String chk_typ;
    private String usr_token;
    /**
     * pageNo and pageNum are held as strings, unlike the int paging fields of JGRequestEntity, so
     * callers pass the numbers as text.
     */
    private String pageNo;
    private String pageNum;
    private String jrn_no;
    private String usr_crd_no;

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setUsr_name(String usr_name) {
        this.usr_name = usr_name;
    }

    public void setMbl_no(String mbl_no) {
        this.mbl_no = mbl_no;
    }

    public void setBnk_cd(String bnk_cd) {
        this.bnk_cd = bnk_cd;
    }

    public void setCrd_typ(String crd_typ) {
        this.crd_typ = crd_typ;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setCorp_org(String corp_org) {
        this.corp_org = corp_org;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public void setChk_typ(String chk_typ) {
        this.chk_typ = chk_typ;
    }

    public void setUsr_token(String usr_token) {
        this.usr_token = usr_token;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setJrn_no(String jrn_no) {
        this.jrn_no = jrn_no;
    }

    public void setUsr_crd_no(String usr_crd_no) {
        this.usr_crd_no = usr_crd_no;
    }
}
