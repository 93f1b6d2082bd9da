/*
 * Common terminal fields that every request carries. Subclasses add their own fields. Device id,
 * IP address and client version are read again each time an instance is created; the rest are
 * fixed literals with no setters.
 */
package com.qualavia.healthcard.model;

import java.io.Serializable;

import unnamed.AppUtils2;
import unnamed.DeviceUtils2;

/**
 * 请求公共参数：每个请求都带上的终端信息（上传图片时以同名表单项发送）
 */
public class BaseRequestEntity implements Serializable {
    private String plat = "Android_MBL";
    private String channel = "APP";
    private String contentTyp = "text/html";
    private String deviceID = DeviceUtils2.getDeviceId();
    private String opSys = "ANDROID";
    private String ipAddress = DeviceUtils2.getIpAddress();
    private String clientVer = AppUtils2.getVersionName();
    private String characterSet = "utf-8";
}
