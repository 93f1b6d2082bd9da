/*
 * Query parameters for the record pages, set only through setters. Gson maps each field name to a
 * JSON key, so renaming a field changes that key.
 */
package com.qualavia.healthcard.module_personal.entity;

/**
 * 就诊/交易记录H5页面的查询参数，以Gson与JSON互转
 */
public class RecordVistEntity {
    private String usr_no;
    private String idcard;
    private String areacode;
    private String username;

    public void setUsr_no(String usr_no) {
        this.usr_no = usr_no;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
