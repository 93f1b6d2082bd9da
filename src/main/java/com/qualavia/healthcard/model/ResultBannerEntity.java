/*
 * Read-only list of banners. HomeFragment.loadBanners passes getData straight to Banner.setImages,
 * but only when isOK is true and the list is not null.
 */
package com.qualavia.healthcard.model;

import java.util.List;

/**
 * 首页轮播图列表；path 为相对服务器根目录的图片地址
 */
public class ResultBannerEntity extends ResultEntity {
    private List<Banner> data;

    public List<Banner> getData() {
        return data;
    }

    public static class Banner {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
