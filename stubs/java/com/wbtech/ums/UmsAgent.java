// Stand-in for the meeting vendor's analytics agent (com.wbtech.ums.UmsAgent). Nothing is sent
// anywhere, so the settings have no effect; the events are recorded in memory, where getEvents()
// reads them.
package com.wbtech.ums;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UmsAgent {

    private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void setPlatform(String platform) {
    }

    public static void setBaseUrl(String baseUrl) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, int sendPolicy) {
    }

    public static void start(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    /** The event ids recorded so far, oldest first. */
    public static List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
