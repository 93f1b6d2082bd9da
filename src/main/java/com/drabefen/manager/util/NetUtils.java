/*
 * Reports the device's active network through the ConnectivityManager of BaseApplication's
 * context, as a connected flag or as one of three type codes. isMobileNetwork is built on
 * getNetType, and both share the same active-network lookup.
 */
package com.drabefen.manager.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabefen.manager.application.BaseApplication;

/**
 * The network the device is on.
 */
public class NetUtils {

    public static final int NET_TYPE_NONE = -1;
    public static final int NET_TYPE_WIFI = 1;
    public static final int NET_TYPE_MOBILE = 2;

    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network, so both public
        // checks then report no connection.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected();
    }

    /** -1 without a network, 1 on WiFi (or Ethernet), 2 on mobile data. */
    public static int getNetType() {
        NetworkInfo info = getActiveNetwork();
        // A network that exists but is still connecting counts as none, so getNetType and
        // isNetworkAvailable agree on when a connection is present.
        if (info == null || !info.isConnected()) {
            return NET_TYPE_NONE;
        }
        // Only TYPE_MOBILE maps to 2; every other connected type, whatever it is, maps to 1.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NET_TYPE_MOBILE : NET_TYPE_WIFI;
    }

    public static boolean isMobileNetwork() {
        return getNetType() == NET_TYPE_MOBILE;
    }
}
