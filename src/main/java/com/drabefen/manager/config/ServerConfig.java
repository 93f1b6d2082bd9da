/*
 * Resolves interface names to request addresses from two fixed tables. Public names map to paths
 * joined onto the server URL read from resources at call time. Private names return their bare
 * path for callers to prefix, and that table is checked first. An unknown name yields null. The
 * base URL is read through BaseApplication's context, so that context must be set before
 * getAddress runs.
 */
package com.drabefen.manager.config;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.application.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The meeting server's addresses by name. The server's base address is the setting
 * R.string.meeting_server_url; the PRIVATE_CONFIG_* names are paths that callers put behind a
 * private server's address.
 */
public class ServerConfig {

    /**
     * Paths on the configured meeting server; getAddress puts the base URL in front of each one.
     */
    private static final Map<String, String> PATHS = new HashMap<>();

    static {
        PATHS.put("OAUTH_GET_TOKEN", "/oauth2/token");
        PATHS.put("INTERFACE_QUERY_MEETINGROOMINFO", "/security/roomservice/getroominfo");
        PATHS.put("INTERFACE_QUERY_MEETINGROOMINFO_NEW", "/open/rooms/getroominfo");
        PATHS.put("INTERFACE_QUERY_ALLMEETINGROOM", "/security/roomlookupservice/having");
        PATHS.put("INTERFACE_QUERY_ALLMANAGERMEEINGROOM", "/security/roomlookupservice/mycreate");
        PATHS.put("INTERFACE_QUERY_USERINFO", "/api/users/myself");
        PATHS.put("INTERFACE_QUERY_REMINDMESSAGE", "/api/users/remind");
        PATHS.put("INTERFACE_CREATE_MEETINGROOM", "/security/roomservice/create");
        PATHS.put("INTERFACE_EDIT_MEETINGROOM", "/security/roomservice/update");
        PATHS.put("INTERFACE_REMOVE_MEETINGROOM", "/security/roomservice/delete");
        PATHS.put("INTERFACE_QUERY_MOBILECODE", "/open/smsservice/getverifycode");
        PATHS.put("INTERFACE_CREATE_USER_V2", "/open/users/v2");
        PATHS.put("INTERFACE_CREATE_BINDINFO", "/api/bind/");
        PATHS.put("INTERFACE_EDIT_USERINFO", "/api/users/");
        PATHS.put("ANALYSIS_CHECK_UPDATE", "/analysis/checkupdate");
        PATHS.put("ANALYSIS_POST_DEVICES", "/analysis/devices");
        PATHS.put("ANALYSIS_POST_ECHODELAY", "/analysis/echodelay");
        PATHS.put("ANALYSIS_POST_CRASHINFO", "/analysis/crash");
        PATHS.put("CONFIG_QUERY_NETFEATURES", "/conf/v1/features/net");
        PATHS.put("CONFIG_QUERY_LOCALFEATURES", "/conf/v1/features/local");
    }

    /**
     * Paths returned without any host. Two of them equal public paths, so the name chosen, not the
     * path, decides whether a host is added.
     */
    private static final Map<String, String> PRIVATE_PATHS = new HashMap<>();

    static {
        PRIVATE_PATHS.put("PRIVATE_CONFIG_CHECKUPDATE", "/conf/v1/checkupdate");
        PRIVATE_PATHS.put("PRIVATE_CONFIG_NETFEATURES", "/conf/v1/features/net");
        PRIVATE_PATHS.put("PRIVATE_CONFIG_LOCALFEATURES", "/conf/v1/features/local");
    }

    /** The address of the named interface; an unknown name gives null. */
    public static String getAddress(String name) {
        String privatePath = PRIVATE_PATHS.get(name);
        if (privatePath != null) {
            return privatePath;
        }
        String path = PATHS.get(name);
        if (path == null) {
            return null;
        }
        // Example: "OAUTH_GET_TOKEN" yields the base URL followed directly by "/oauth2/token". The
        // strings are concatenated as they are, so a base URL ending in a slash gives a doubled
        // slash.
        return BaseApplication.getContext().getString(R.string.meeting_server_url) + path;
    }
}
