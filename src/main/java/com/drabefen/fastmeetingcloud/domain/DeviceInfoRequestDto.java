package com.drabefen.fastmeetingcloud.domain;

import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.util.DeviceUtils;

/**
 * The device upload to the analysis server: the device id, the device and, when known, the
 * meeting user.
 */
public class DeviceInfoRequestDto {

    private final String deviceId = DeviceUtils.getDeviceId(BaseApplication.getContext());
    private final DeviceInfo device = new DeviceInfo();
    private long userId;

    public DeviceInfoRequestDto() {
    }

    public DeviceInfoRequestDto(long userId) {
        this.userId = userId;
    }
}
