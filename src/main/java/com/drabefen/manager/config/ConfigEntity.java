package com.drabefen.manager.config;

/**
 * One named config, loaded and saved by ConfigService.
 */
public class ConfigEntity {
    /** android_video_config: the room entered last. */
    public long roomID;
    /** android_video_config: whether the room being entered is the one entered last. */
    public boolean isConfigValid;
    /** android_server_config: whether the default server is used. */
    public boolean isSaveDefaultServer = true;
    /** android_server_config: otherwise the server the user set, as "address:port". */
    public String serverIp;
}
