/*
 * Keeps three switches in a singleton and writes each message to logcat and/or a log file, but
 * only while the master switch is on. The enable methods return the instance so the switches can
 * be set in one chained call. The static log methods work from anywhere and all go through one
 * synchronized write, so lines from different threads are not interleaved.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.qualavia.healthcard.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App log: switched on at start by BaseApplication. Messages go to logcat and/or are appended to
 * files/log/app.log of the app.
 */
public class AppLogger {

    private static final String DEFAULT_TAG = "HealthCard";
    private static final AppLogger INSTANCE = new AppLogger();

    /**
     * Master switch: while false nothing is logged, whatever the other two switches say.
     */
    private boolean logEnabled;
    private boolean consoleLog;
    private boolean fileLog;

    private AppLogger() {
    }

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public AppLogger enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    public AppLogger enableConsoleLog(boolean enable) {
        consoleLog = enable;
        return this;
    }

    public AppLogger enableFileLog(boolean enable) {
        fileLog = enable;
        return this;
    }

    public static void log(String msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        INSTANCE.write(tag, msg);
    }

    private synchronized void write(String tag, String msg) {
        if (!logEnabled) {
            return;
        }
        if (consoleLog) {
            // String.valueOf turns a null message into the text "null".
            Log.d(tag, String.valueOf(msg));
        }
        // File logging is skipped while BaseApplication.instance is null; console output still
        // happens.
        Context context = BaseApplication.instance;
        if (fileLog && context != null) {
            File dir = new File(context.getFilesDir(), "log");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
            FileWriter writer = null;
            try {
                // Opened in append mode and closed after every line, so each message costs an open
                // and a close, and nothing here trims the file.
                writer = new FileWriter(new File(dir, "app.log"), true);
                writer.write(time + " " + tag + ": " + msg + "\n");
            } catch (IOException e) {
                Log.e(DEFAULT_TAG, "log file", e);
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
