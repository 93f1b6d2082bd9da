/*
 * One payment option: an icon id, a display name and whether it can be chosen. All are set once in
 * the constructor and only read afterwards.
 */
package com.qualavia.healthcard.module_home.entity;

/**
 * 支付方式：图标、名称、是否可用
 */
public class PaymentType {
    private int drawableID;
    private String title;
    private boolean enable;

    public PaymentType(int drawableID, String title, boolean enable) {
        this.drawableID = drawableID;
        this.title = title;
        this.enable = enable;
    }

    public int getDrawableID() {
        return drawableID;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnable() {
        return enable;
    }
}
