/*
 * Holds the same two String fields as RequestFamilyEntity, pag_no and pag_num; each is set through
 * its setter and stays null when skipped.
 */
package com.qualavia.healthcard.model;

/**
 * 消息列表的请求参数（分页）
 */
public class RequestMessageEntity extends BaseRequestEntity {
    private String pag_no;
    private String pag_num;

    public void setPag_no(String pag_no) {
        this.pag_no = pag_no;
    }

    public void setPag_num(String pag_num) {
        this.pag_num = pag_num;
    }
}
