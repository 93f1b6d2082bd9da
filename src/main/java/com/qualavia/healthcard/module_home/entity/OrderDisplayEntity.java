/*
 * One title/content row of an order's details. Both strings are fixed at construction and returned
 * unchanged by the getters.
 */
package com.qualavia.healthcard.module_home.entity;

/**
 * 订单详情的一行：标题和内容
 */
public class OrderDisplayEntity {
    private String title;
    private String content;

    public OrderDisplayEntity(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
