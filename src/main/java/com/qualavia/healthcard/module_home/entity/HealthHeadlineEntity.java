/*
 * One news item with its title, source, date and link. Each is a plain string exposed only through
 * a getter, and the date is not parsed here.
 */
package com.qualavia.healthcard.module_home.entity;

/**
 * 一条资讯
 */
public class HealthHeadlineEntity {
    private String title;
    private String infosource;
    private String infodate;
    private String linkurl;

    public String getTitle() {
        return title;
    }

    public String getInfosource() {
        return infosource;
    }

    public String getInfodate() {
        return infodate;
    }

    public String getLinkurl() {
        return linkurl;
    }
}
