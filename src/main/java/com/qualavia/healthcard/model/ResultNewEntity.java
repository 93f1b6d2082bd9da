/*
 * Here the list lives in baseinfo, not data. HomeFragment.loadNews shows getMsg as a toast when
 * isOK fails, and copies baseinfo only when it is not null.
 */
package com.qualavia.healthcard.model;

import com.qualavia.healthcard.module_home.entity.HealthHeadlineEntity;

import java.util.List;

/**
 * 资讯列表；msg 为失败时的提示
 */
public class ResultNewEntity extends ResultEntity {
    private String msg;
    private List<HealthHeadlineEntity> baseinfo;

    public String getMsg() {
        return msg;
    }

    public List<HealthHeadlineEntity> getBaseinfo() {
        return baseinfo;
    }
}
