/*
 * Holds a newly created consultation order's id, name, time and price, all as strings and exposed
 * through getters only.
 */
package com.qualavia.healthcard.modulevideo.entity;

/**
 * 新建的问诊订单
 */
public class ResultDocOrder {
    private String orderid;
    private String ordername;
    private String ordertime;
    private String orderprice;

    public String getOrderid() {
        return orderid;
    }

    public String getOrdername() {
        return ordername;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public String getOrderprice() {
        return orderprice;
    }
}
