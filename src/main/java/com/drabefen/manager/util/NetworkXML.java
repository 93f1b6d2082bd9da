package com.drabefen.manager.util;

import android.content.Context;

import com.drabefen.fastmeetingcloud.R;

/**
 * The meeting server's client settings, from the module's resources (values/config_meeting.xml):
 * the OAuth client id and secret, and the page that finds a forgotten account.
 */
public class NetworkXML {

    public static String getOuthID(Context context) {
        return context.getString(R.string.meeting_oauth_client_id);
    }

    public static String getOuthValue(Context context) {
        return context.getString(R.string.meeting_oauth_client_secret);
    }

    public static String getFindAccountUrl(Context context) {
        return context.getString(R.string.meeting_find_account_url);
    }
}
