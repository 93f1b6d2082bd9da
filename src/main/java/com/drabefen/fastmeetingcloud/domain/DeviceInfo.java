/*
 * Captures the manufacturer, model, OS release and SDK level from Build when it is constructed,
 * and compares instances field by field. On deserialization, Java restores the stored values and
 * does not rerun the field initialisers. So a saved instance keeps the old device data, and
 * comparing it with a fresh one shows whether anything changed.
 */
package com.drabefen.fastmeetingcloud.domain;

import android.os.Build;

import java.io.Serializable;

/**
 * This device as the analysis server knows it; it is uploaded again only when it changed.
 */
public class DeviceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    final String manufacturer = Build.MANUFACTURER;
    final String model = Build.MODEL;
    final String osVersion = Build.VERSION.RELEASE;
    final int sdkVersion = Build.VERSION.SDK_INT;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo other = (DeviceInfo) o;
        // String.valueOf keeps a null field on this side from throwing by turning it into the text
        // "null". A null field on the other side never matches.
        return String.valueOf(manufacturer).equals(other.manufacturer) && String.valueOf(model).equals(other.model)
                && String.valueOf(osVersion).equals(other.osVersion) && sdkVersion == other.sdkVersion;
    }

    @Override
    public int hashCode() {
        // toString prints the same four fields that equals compares, so equal instances hash
        // alike. For example, "DeviceInfo{M, P, Android 9 (28)}".
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "DeviceInfo{" + manufacturer + ", " + model + ", Android " + osVersion + " (" + sdkVersion + ")}";
    }
}
