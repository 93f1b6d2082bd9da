package com.drabefen.manager.config;

/**
 * The platform the client runs on; its name names the log folder and goes to the analytics.
 */
public class DevicePlatform {

    public enum Platform {
        ANDROID("android");

        private final String platformName;

        Platform(String platformName) {
            this.platformName = platformName;
        }
    }

    private static Platform platform = Platform.ANDROID;

    public static void setPlatform(Platform platform) {
        DevicePlatform.platform = platform;
    }

    public static String getPlatformName() {
        return platform.platformName;
    }
}
