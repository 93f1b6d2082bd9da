/*
 * Version-check request bean on top of BaseRequestEntity with one settable String field.
 */
package com.qualavia.healthcard.model;

/**
 * 版本更新的请求参数
 */

public class RequestVersionEntity extends BaseRequestEntity {
    /**
     * Preset to "Android" on every instance and has no accessor, so no caller can change it.
     */
    private String app_nm_typ = "Android";
    private String app_new_version;

    public String getApp_new_version() {
        return app_new_version;
    }

    public void setApp_new_version(String app_new_version) {
        this.app_new_version = app_new_version;
    }
}
