package com.drabefen.manager.util;

import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.config.DevicePlatform;

import java.io.File;

/**
 * Names shared by the module's parts.
 */
public class CommonConstants {

    /** The folder the logger writes to (cache/log/platform, as HstLoginManager.initLogger sets). */
    public static String getDeviceLogDir() {
        return BaseApplication.getContext().getCacheDir() + File.separator + "log" + File.separator
                + DevicePlatform.getPlatformName();
    }
}
