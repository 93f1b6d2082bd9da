package com.drabefen.fastmeetingcloud.model;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls back once, on the main thread, a given time after it was (re)started, unless stopped.
 */
public class Timer {

    private final int delayMillis;
    private final TimerCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            callback.onTime();
        }
    };

    public Timer(int delayMillis, TimerCallback callback) {
        this.delayMillis = delayMillis;
        this.callback = callback;
    }

    /** Starts the countdown again from the full time. */
    public void start() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, delayMillis);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public abstract static class TimerCallback {
        protected abstract void onTime();
    }
}
