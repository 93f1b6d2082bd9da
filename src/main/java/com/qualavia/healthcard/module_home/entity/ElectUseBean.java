/*
 * One use of the electronic health card, with its title, explanatory text and an icon given as an
 * int. All three are fixed in the constructor and only read afterwards.
 */
package com.qualavia.healthcard.module_home.entity;

/**
 * 电子健康卡的一项用途：标题、说明和图标
 */
public class ElectUseBean {
    private String title;
    private String content;
    private int drawableID;

    public ElectUseBean(String title, String content, int drawableID) {
        this.title = title;
        this.content = content;
        this.drawableID = drawableID;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getDrawableID() {
        return drawableID;
    }
}
