package com.drabefen.fastmeetingcloud.model.update;

/**
 * A newer client that can be installed.
 */
public class UpdateResponse {
    public String desc;
    public String downloadUrl;
    public String newVersion;
    public String title;
    public boolean optionalUpdate;
}
