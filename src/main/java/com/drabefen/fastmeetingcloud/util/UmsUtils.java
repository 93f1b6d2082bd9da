package com.drabefen.fastmeetingcloud.util;

import android.os.Bundle;

/**
 * The analytics (UMS) settings, from the application's manifest meta-data.
 */
public class UmsUtils {

    /** meta-data name of the analytics server's base address. */
    private static final String META_UMS_BASE_URL = "UMS_BASE_URL";

    private static String baseUrl;
    private static String versionName;

    /**
     * @param metaData the application's meta-data (null when it has none)
     * @param versionName the version the analytics data belong to
     */
    public static void initUMSData(Bundle metaData, String versionName) {
        UmsUtils.versionName = versionName;
        baseUrl = metaData == null ? null : metaData.getString(META_UMS_BASE_URL);
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
