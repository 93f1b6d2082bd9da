/*
 * Extends ResultEntity with thirteen String fields. Each field is public and also has a getter and
 * a setter, and both routes read and write the same storage, so a value assigned directly is what
 * the getter returns.
 */
package com.qualavia.healthcard.model;

public class ResultOrderEntity extends ResultEntity {


    /**
     * Because these fields are public, any code can change them without going through a setter, so
     * checks placed in a setter would not cover every write.
     */
    public String ord_over_tm;
    public String doc_lv;
    public String cli_hos;
    public String cli_typ;
    public String usr_nm;
    public String doc_nm;
    public String usr_mbl;
    /**
     * ord_tm, ord_over_tm and ac_dt are plain Strings that are never parsed here, so no format is
     * checked when they are set.
     */
    public String ord_tm;
    /**
     * txn_amt is a String and must be parsed before arithmetic. Converting through BigDecimal
     * keeps a value such as "12.30" exact, while double may not.
     */
    public String txn_amt;
    public String cli_dep;
    public String usr_crd_no;
    public String fee_typ;
    public String ac_dt;


    public String getOrd_over_tm() {
        return ord_over_tm;
    }

    public void setOrd_over_tm(String ord_over_tm) {
        this.ord_over_tm = ord_over_tm;
    }

    public String getDoc_lv() {
        return doc_lv;
    }

    public void setDoc_lv(String doc_lv) {
        this.doc_lv = doc_lv;
    }

    public String getCli_hos() {
        return cli_hos;
    }

    public void setCli_hos(String cli_hos) {
        this.cli_hos = cli_hos;
    }

    public String getCli_typ() {
        return cli_typ;
    }

    public void setCli_typ(String cli_typ) {
        this.cli_typ = cli_typ;
    }

    public String getUsr_nm() {
        return usr_nm;
    }

    public void setUsr_nm(String usr_nm) {
        this.usr_nm = usr_nm;
    }

    public String getDoc_nm() {
        return doc_nm;
    }

    public void setDoc_nm(String doc_nm) {
        this.doc_nm = doc_nm;
    }

    public String getUsr_mbl() {
        return usr_mbl;
    }

    public void setUsr_mbl(String usr_mbl) {
        this.usr_mbl = usr_mbl;
    }

    public String getOrd_tm() {
        return ord_tm;
    }

    public void setOrd_tm(String ord_tm) {
        this.ord_tm = ord_tm;
    }

    public String getTxn_amt() {
        return txn_amt;
    }

    public void setTxn_amt(String txn_amt) {
        this.txn_amt = txn_amt;
    }

    public String getCli_dep() {
        return cli_dep;
    }

    public void setCli_dep(String cli_dep) {
        this.cli_dep = cli_dep;
    }

    public String getUsr_crd_no() {
        return usr_crd_no;
    }

    public void setUsr_crd_no(String usr_crd_no) {
        this.usr_crd_no = usr_crd_no;
    }

    public String getFee_typ() {
        return fee_typ;
    }

    public void setFee_typ(String fee_typ) {
        this.fee_typ = fee_typ;
    }

    public String getAc_dt() {
        return ac_dt;
    }

    public void setAc_dt(String ac_dt) {
        this.ac_dt = ac_dt;
    }
}
