package com.drabefen.fastmeetingcloud.model.updatecenter;

import android.content.Context;

import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.config.DevicePlatform;

/**
 * Builds the update checks of this client.
 */
public class UpdateCenterModel {

    private static final UpdateCenterModel instance = new UpdateCenterModel();

    public static UpdateCenterModel getInstance() {
        return instance;
    }

    /** @param version the version to compare; null for this client's own */
    public UpdateRequestDto getUpdateRequestDto(String version) {
        Context context = BaseApplication.getContext();
        if (version == null) {
            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                version = "";
            }
        }
        return new UpdateRequestDto(context.getPackageName(), version, DevicePlatform.getPlatformName());
    }
}
