/*
 * Extends ResultEntity with six String fields for a version-check result, each null until set and
 * read only through the getters.
 */
package com.qualavia.healthcard.model;

public class ResultVersionEntity extends ResultEntity {


    private String app_update_log;
    /**
     * app_update and update are two distinct fields, so setting one leaves the other null.
     */
    private String app_update;

    private String apk_file_url;
    /**
     * app_target_size is a String, so any size comparison needs parsing first.
     */
    private String app_target_size;

    public String getApp_new_version() {
        return app_new_version;
    }

    public void setApp_new_version(String app_new_version) {
        this.app_new_version = app_new_version;
    }

    /**
     * Declared after its accessors. It shares its name with the field in RequestVersionEntity, but
     * the two objects hold their values separately.
     */
    private String app_new_version;

    private String update;

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getApk_file_url() {
        return apk_file_url;
    }

    public void setApk_file_url(String apk_file_url) {
        this.apk_file_url = apk_file_url;
    }

    public String getApp_target_size() {
        return app_target_size;
    }

    public void setApp_target_size(String app_target_size) {
        this.app_target_size = app_target_size;
    }

    public String getApp_update_log() {
        return app_update_log;
    }

    public void setApp_update_log(String app_update_log) {
        this.app_update_log = app_update_log;
    }

    public String getApp_update() {
        return app_update;
    }

    public void setApp_update(String app_update) {
        this.app_update = app_update;
    }
}
