package unnamed;

import android.util.Log;

/**
 * Global hook installed at start: an uncaught exception is written to the app log, then handed on
 * to the handler that was installed before (the system one ends the process).
 */
public class SystemHooks {

    private static boolean installed;

    public static synchronized void install() {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                AppLogger.log("crash", "thread " + thread.getName() + ": " + Log.getStackTraceString(throwable));
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
