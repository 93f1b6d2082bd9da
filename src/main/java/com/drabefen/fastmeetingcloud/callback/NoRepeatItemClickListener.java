/*
 * Drops item clicks that come less than a second after the last click let through, and passes the
 * rest to onNoRepeatItemClick.
 */
package com.drabefen.fastmeetingcloud.callback;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * An item click listener that lets through one click per second.
 */
public abstract class NoRepeatItemClickListener implements AdapterView.OnItemClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private long lastClickTime;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long now = SystemClock.elapsedRealtime();
        // For clicks at 5000, 5600 and 6000 ms, the second is dropped and does not reset the time,
        // so the third passes.
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onNoRepeatItemClick(parent, view, position, id);
        }
    }

    public abstract void onNoRepeatItemClick(AdapterView<?> parent, View view, int position, long id);
}
