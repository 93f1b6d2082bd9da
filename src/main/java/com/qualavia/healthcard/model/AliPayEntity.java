/*
 * Order result whose order_str launches the Alipay payment.
 */
package com.qualavia.healthcard.model;

/**
 * 支付宝下单结果：调起支付宝的订单串
 */
public class AliPayEntity extends ResultEntity {
    private String order_str;

    public String getOrder_str() {
        return order_str;
    }
}
