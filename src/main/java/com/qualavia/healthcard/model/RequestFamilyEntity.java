/*
 * Adds only pag_no and pag_num to BaseRequestEntity; both are Strings set through setters, and
 * each stays null when the caller skips it.
 */
package com.qualavia.healthcard.model;

/**
 * 家庭成员列表的请求参数（分页）
 */
public class RequestFamilyEntity extends BaseRequestEntity {
    private String pag_no;
    private String pag_num;

    public void setPag_no(String pag_no) {
        this.pag_no = pag_no;
    }

    public void setPag_num(String pag_num) {
        this.pag_num = pag_num;
    }
}
