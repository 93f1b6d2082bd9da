// Stand-in for the meeting vendor's native engine API, its logging library com.drabefen.log (not served; a plain stand-in over android.util.Log).
package com.drabefen.log;

import android.util.Log;

/** Prints to logcat. */
public class LogcatTree extends Logger.Tree {
    public LogcatTree(int minPriority) {
        super(minPriority);
    }

    @Override
    protected void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
