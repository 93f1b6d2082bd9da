/*
 * One row of the flattened city list: the letter it belongs to and the city name, both fixed at
 * construction.
 */
package com.qualavia.healthcard.module_home.entity;

/**
 * 城市列表的一行：所属字母和城市名
 */
public class IndexCityBean {
    private String title;
    private String name;

    public IndexCityBean(String title, String name) {
        this.title = title;
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }
}
