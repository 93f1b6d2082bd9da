// Stand-in for the meeting vendor's native engine API, its logging library com.drabefen.log (not served; a plain stand-in over android.util.Log).
package com.drabefen.log;

import android.util.Log;

/** Static logger that hands each line to the planted trees. */
public class Logger {
    private static int maxLineLength = 1024;
    private static Tree[] trees = new Tree[0];

    /** Plants the trees; messages longer than maxLineLength go out in pieces of that length. */
    public static synchronized void init(int maxLineLength, Tree... trees) {
        Logger.maxLineLength = maxLineLength;
        Logger.trees = trees;
    }

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, Throwable tr) {
        log(Log.WARN, tag, null, tr);
    }

    public static void error(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, Throwable tr) {
        log(Log.ERROR, tag, null, tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag, msg, tr);
    }

    private static synchronized void log(int priority, String tag, String msg, Throwable tr) {
        String text = msg == null ? "" : msg;
        if (tr != null) {
            text = text.isEmpty() ? Log.getStackTraceString(tr) : text + "\n" + Log.getStackTraceString(tr);
        }
        for (Tree tree : trees) {
            if (priority < tree.minPriority) {
                continue;
            }
            for (int start = 0; start == 0 || start < text.length(); start += maxLineLength) {
                tree.log(priority, tag, text.substring(start, Math.min(text.length(), start + maxLineLength)));
            }
        }
    }

    /** A log output; it takes lines of minPriority (an android.util.Log level) and above. */
    public abstract static class Tree {
        final int minPriority;

        protected Tree(int minPriority) {
            this.minPriority = minPriority;
        }

        protected abstract void log(int priority, String tag, String msg);
    }
}
