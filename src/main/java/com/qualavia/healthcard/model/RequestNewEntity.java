/*
 * Three String fields with setters only. HomeFragment.loadNews fills them with pagenum "1",
 * infosection "健康头条" and an empty title.
 */
package com.qualavia.healthcard.model;

/**
 * 资讯列表的请求参数
 */
public class RequestNewEntity extends BaseRequestEntity {
    private String pagenum;
    private String infosection;
    private String title;

    public void setPagenum(String pagenum) {
        this.pagenum = pagenum;
    }

    public void setInfosection(String infosection) {
        this.infosection = infosection;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
