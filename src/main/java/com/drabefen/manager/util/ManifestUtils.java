/*
 * Reads string settings from the application's manifest meta-data through the context that
 * BaseApplication holds. Each public getter passes one fixed key to the private lookup. The lookup
 * returns null when the package is not found, when the meta-data bundle is absent, or when the key
 * is missing.
 */
package com.drabefen.manager.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.drabefen.manager.application.BaseApplication;

/**
 * The module's settings in the application's manifest meta-data.
 */
public class ManifestUtils {

    private static String getMetaData(String name) {
        Context context = BaseApplication.getContext();
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAnalysisBaseUrl() {
        return getMetaData("ANALYSIS_BASE_URL");
    }

    public static String getUmsAppKey() {
        return getMetaData("UMS_APPKEY");
    }
}
