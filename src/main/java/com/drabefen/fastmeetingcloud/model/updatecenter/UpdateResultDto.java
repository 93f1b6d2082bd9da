/*
 * Holds the fields of an update check's result behind read-only getters. Nothing in the class
 * assigns them, so their values come from whatever fills the object, and fields left unset stay
 * false or null.
 */
package com.drabefen.fastmeetingcloud.model.updatecenter;

/**
 * The update server's answer.
 */
public class UpdateResultDto {

    private boolean hasNewVersion;
    private String desc;
    private String updateUrl;
    private String newVersion;
    private boolean optionalUpdate;
    private String title;

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public String getDesc() {
        return desc;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public boolean isOptionalUpdate() {
        return optionalUpdate;
    }

    public String getTitle() {
        return title;
    }
}
