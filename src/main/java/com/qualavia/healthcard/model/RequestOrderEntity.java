/*
 * Adds a single String, ord_no, which stays null until setOrd_no is called.
 */
package com.qualavia.healthcard.model;

/**
 * 订单的请求参数
 */
public class RequestOrderEntity extends BaseRequestEntity {
    private String ord_no;

    public void setOrd_no(String ord_no) {
        this.ord_no = ord_no;
    }
}
