/*
 * Holds the city list grouped by initial letter: each LetterCityBean pairs one letter title with
 * the list of city names under it, read through getters only.
 */
package com.qualavia.healthcard.module_home.entity;

import java.util.List;

/**
 * 城市列表（assets/area/city.json）：按首字母分组
 */
public class ChinaCityBean {
    private List<LetterCityBean> city;

    public List<LetterCityBean> getCity() {
        return city;
    }

    /**
     * 一个字母下的城市
     */
    public static class LetterCityBean {
        private String title;
        private List<String> lists;

        public String getTitle() {
            return title;
        }

        public List<String> getLists() {
            return lists;
        }
    }
}
