/*
 * Adds the paging fields plus ntc_tm and ntc_typ; all are Strings with setters only and stay null
 * until set.
 */
package com.qualavia.healthcard.model;

/**
 * 某一类消息列表的请求参数
 */
public class RequestMessageDetailsEntity extends BaseRequestEntity {
    private String pag_no;
    private String pag_num;
    private String ntc_tm;
    /**
     * It has the same name and String type as ResultMessageEntity.Message.ntc_typ, so that
     * getter's value can be passed here unchanged.
     */
    private String ntc_typ;

    public void setPag_no(String pag_no) {
        this.pag_no = pag_no;
    }

    public void setPag_num(String pag_num) {
        this.pag_num = pag_num;
    }

    public void setNtc_tm(String ntc_tm) {
        this.ntc_tm = ntc_tm;
    }

    public void setNtc_typ(String ntc_typ) {
        this.ntc_typ = ntc_typ;
    }
}
