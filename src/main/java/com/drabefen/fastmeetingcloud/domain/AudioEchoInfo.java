package com.drabefen.fastmeetingcloud.domain;

import android.os.Build;

/**
 * What the echo check found on this device, for the analysis server.
 */
public class AudioEchoInfo {

    private final String model = Build.MODEL;
    private final String manufacturer = Build.MANUFACTURER;
    private final boolean hardwareEchoCanceler;

    public AudioEchoInfo(boolean hardwareEchoCanceler) {
        this.hardwareEchoCanceler = hardwareEchoCanceler;
    }
}
