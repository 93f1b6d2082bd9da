// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.interfaces;

/** The engine's entry; init takes the library and files folders and the client config XML. */
public class MeetingCore {
    private static MeetingCore instance;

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
}
