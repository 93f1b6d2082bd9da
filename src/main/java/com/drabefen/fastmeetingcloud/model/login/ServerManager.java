package com.drabefen.fastmeetingcloud.model.login;

import android.content.Context;

import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.config.ConfigEntity;
import com.drabefen.manager.config.ConfigService;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

/**
 * The meeting server: the default one, or the one the user set, kept in the config
 * "android_server_config".
 */
public class ServerManager {

    private static final String SERVER_CONFIG = "android_server_config";

    private static ServerManager instance;

    private ServerManager() {
    }

    public static synchronized ServerManager getInstance() {
        if (instance == null) {
            instance = new ServerManager();
        }
        return instance;
    }

    /** Whether the default (FM) server is in use. */
    public boolean isCurFMServer() {
        return loadServerConfig().isSaveDefaultServer;
    }

    /** Whether the user set a server. */
    public boolean isUserServerSetting() {
        return !loadServerConfig().isSaveDefaultServer;
    }

    /**
     * Uses the given server: puts it into the cached login parameters (global) and saves it in
     * the local config, which initSdk reads at the next start.
     */
    public void saveServerToGlobalAndLocal(String serverIp, String serverPort) {
        String serverAddr = serverIp + ":" + serverPort;

        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        loginParam.setServerAddr = true;
        loginParam.lastServerAddr = serverAddr;
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);

        Context context = BaseApplication.getContext();
        ConfigEntity configEntity = ConfigService.loadConfig(SERVER_CONFIG, context);
        configEntity.isSaveDefaultServer = false;
        configEntity.serverIp = serverAddr;
        ConfigService.saveConfig(SERVER_CONFIG, context);
    }

    /** Goes back to the default server, globally and locally. */
    public void useDefaultServer() {
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.setServerAddr = false;
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);

        Context context = BaseApplication.getContext();
        ConfigService.loadConfig(SERVER_CONFIG, context).isSaveDefaultServer = true;
        ConfigService.saveConfig(SERVER_CONFIG, context);
    }

    /** The server the user set, as {address, port}; null while the default one is used. */
    public String[] getUserServer() {
        ConfigEntity configEntity = loadServerConfig();
        if (configEntity.isSaveDefaultServer || configEntity.serverIp == null) {
            return null;
        }
        int colon = configEntity.serverIp.lastIndexOf(':');
        return new String[]{configEntity.serverIp.substring(0, colon), configEntity.serverIp.substring(colon + 1)};
    }

    private ConfigEntity loadServerConfig() {
        return ConfigService.loadConfig(SERVER_CONFIG, BaseApplication.getContext());
    }
}
