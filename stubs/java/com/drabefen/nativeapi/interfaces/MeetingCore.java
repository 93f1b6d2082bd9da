// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.interfaces;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The engine's entry; init takes the library and files folders and the client config XML. The
 * engine answers its callers on its own thread, as the native engine does.
 */
public class MeetingCore {
    private static MeetingCore instance;

    private static final ExecutorService ENGINE_THREAD = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "MeetingCore");
        thread.setDaemon(true);
        return thread;
    });

    private String libDir;
    private String configXml;
    private String filesDir;
    private MeetingCorePlatform platform;

    public enum MeetingCorePlatform {
        App
    }

    public static synchronized MeetingCore getInstance() {
        if (instance == null) {
            instance = new MeetingCore();
        }
        return instance;
    }

    /** The stand-in loads no native library; it keeps what it was given. */
    public synchronized void init(String libDir, String configXml, String filesDir,
                                  MeetingCorePlatform platform) {
        this.libDir = libDir;
        this.configXml = configXml;
        this.filesDir = filesDir;
        this.platform = platform;
    }

    /** Runs a callback on the engine's thread. */
    static void post(Runnable callback) {
        ENGINE_THREAD.execute(callback);
    }
}
