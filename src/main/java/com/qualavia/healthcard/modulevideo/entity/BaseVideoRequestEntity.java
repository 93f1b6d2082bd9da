/*
 * Request fields that are filled at construction: device and app identifiers from helper
 * utilities, the device model, and fixed values for version, platform, screen size and network
 * type. Any subclass instance carries all of them.
 */
package com.qualavia.healthcard.modulevideo.entity;

import android.os.Build;

import unnamed.AppUtils2;
import unnamed.DeviceUtils2;

public class BaseVideoRequestEntity {
    String deviceid = DeviceUtils2.getDeviceId();
    String identifier = AppUtils2.getIdentifier();
    String appversion = "" + AppUtils2.getVersionName();
    String version = "V2.0";
    String devicesource = "Android";
    String devicename = Build.MODEL;
    String devicesize = "1920*1080";
    String nettype = "wifi";
    String chance = "20011";
    String flag = "J";
}
