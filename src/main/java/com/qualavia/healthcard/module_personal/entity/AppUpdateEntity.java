/*
 * Update information that is filled through setters only and serialised to JSON, with keys that
 * follow the field names. Renaming a field therefore changes its key.
 */
package com.qualavia.healthcard.module_personal.entity;

/**
 * 版本更新信息，以 JSON 交给 update-app（键名即字段名）
 */
public class AppUpdateEntity {
    private String update;
    /**
     * The only boolean field, while the others are strings; it stays false unless set.
     */
    private boolean constraint;
    private String apk_file_url;
    private String new_version;
    private String target_size;
    private String update_log;

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setConstraint(boolean constraint) {
        this.constraint = constraint;
    }

    public void setApk_file_url(String apk_file_url) {
        this.apk_file_url = apk_file_url;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public void setTarget_size(String target_size) {
        this.target_size = target_size;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }
}
