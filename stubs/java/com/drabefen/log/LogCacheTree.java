// Stand-in for the meeting vendor's native engine API, its logging library com.drabefen.log (not served; a plain stand-in over android.util.Log).
package com.drabefen.log;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps recent lines in memory (up to maxLogMemoryCacheSize characters) and then appends them to
 * curWriteFile in the day's folder of logFileDir (yyyy-MM-dd, where feedback takes them from); a
 * file past maxLogFileLength becomes backupFile and a new one starts.
 */
public class LogCacheTree extends Logger.Tree {
    private final LogCacheConfig config;
    private final StringBuilder cache = new StringBuilder();
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public LogCacheTree(int minPriority, LogCacheConfig config) {
        super(minPriority);
        this.config = config;
    }

    @Override
    protected synchronized void log(int priority, String tag, String msg) {
        cache.append(format.format(new Date())).append(' ').append("VDIWEA".charAt(priority - Log.VERBOSE))
                .append('/').append(tag).append(": ").append(msg).append('\n');
        if (cache.length() > config.maxLogMemoryCacheSize) {
            writeCache();
        }
    }

    private void writeCache() {
        File dir = new File(config.logFileDir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        dir.mkdirs();
        File current = new File(dir, config.curWriteFile);
        if (current.length() + cache.length() > config.maxLogFileLength) {
            File backup = new File(dir, config.backupFile);
            backup.delete();
            current.renameTo(backup);
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(current, true), "UTF-8")) {
            writer.write(cache.toString());
        } catch (IOException e) {
            Log.w("LogCacheTree", "cannot write " + current, e);
        }
        cache.setLength(0);
    }

    public static class LogCacheConfig {
        public String logFileDir;
        public String curWriteFile;
        public String backupFile;
        public long maxLogFileLength;
        public int maxLogMemoryCacheSize;
    }
}
