/*
 * Application subclass that prepares the native meeting core, cached login and network parameters,
 * usage statistics, crash-upload settings and file logging. onCreate only delegates to the base
 * class, and initJni is the public entry point. initJni loads the saved server config and starts
 * MeetingCore with a lib directory derived from the files directory. It then adjusts the login and
 * network parameters read from ConfConfig, caches them in ConfDataContainer and sets the device
 * id. The private helpers build their settings from package metadata, manifest values and fixed
 * names.
 */
package com.drabefen.fastmeetingcloud.receiver;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.drabefen.fastmeetingcloud.util.UmsUtils;
import com.drabefen.log.LogCacheTree;
import com.drabefen.log.LogcatTree;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.config.ConfigEntity;
import com.drabefen.manager.config.ConfigService;
import com.drabefen.manager.config.DevicePlatform;
import com.drabefen.manager.crash.CrashUploadParam;
import com.drabefen.manager.util.ClientConfigUtils;
import com.drabefen.manager.util.CommonConstants;
import com.drabefen.manager.util.DeviceUtils;
import com.drabefen.manager.util.ManifestUtils;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.MeetingCore;

import com.wbtech.ums.UmsAgent;

public class HstApplication extends BaseApplication {

    private static final String TAG = "HstApplication";

    @Override
    public void onCreate() {
        // Only the base class setup runs here; initJni and the private helpers are not called from
        // this method.
        super.onCreate();
    }

    public void initJni() {
        ConfigEntity configEntity = ConfigService.loadConfig("android_server_config", this);
        // path ends with a slash, and dlPath swaps each occurrence of "files" for "lib", so
        // "/data/data/app/files/" becomes "/data/data/app/lib/".
        String path = this.getFilesDir().getAbsolutePath()+"/";
        String dlPath = path.replace("files", "lib");
        // The native core gets the lib directory, the full text of config.xml and the files
        // directory before any ConfConfig parameter is read below.
        MeetingCore.getInstance().init(dlPath,
                ClientConfigUtils.readConfigToString(this, "config.xml"), path,
                MeetingCore.MeetingCorePlatform.App);

        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        // 判断是否使用默认配置，如果不是，则作相应的处理
        if (configEntity.isSaveDefaultServer) {
            // When the default server is kept, lastServerAddr stays as read; otherwise
            // setServerAddr is turned on and the saved serverIp replaces it.
            loginParam.setServerAddr = false;
        } else {
            loginParam.setServerAddr = true;
            loginParam.lastServerAddr = configEntity.serverIp;
        }
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);

        // 读取服务器端口的网络参数，并存入缓存
        NetworkParam netParam = ConfConfig.getInstance().readNetworkParam();
        // 不通过界面设置服务器端口
        netParam.setServerPort = false;
        // setServerPort is cleared before caching, whatever the stored network parameter held.
        ConfDataContainer.getInstance().setLoginNetworkParamToCache(netParam);
        
        // 设置 deviceID
        ConfConfig.getInstance().setDeviceID(DeviceUtils.getDeviceId(this));
    }

    private void initUMS() {
        try {
            // The version name comes from the installed package info, and the metadata bundle is
            // only filled because GET_META_DATA is passed.
            String versionName = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
            UmsUtils.initUMSData(applicationInfo.metaData, versionName);
            // 初始化数据统计
            UmsAgent.setPlatform(DevicePlatform.getPlatformName());
            UmsAgent.setBaseUrl(UmsUtils.getBaseUrl());
            UmsAgent.setDebugMode(false);
            UmsAgent.init(this, 1);
            UmsAgent.start(this);
        } catch (Exception e) {
            // Any failure, such as a missing package, logs one fixed message and skips the
            // remaining UmsAgent setup steps.
            Logger.error(TAG, "catch exception");

        }
    }

    @NonNull
    private CrashUploadParam createCrashUploadParam() {
        CrashUploadParam uploadParam = new CrashUploadParam();
        uploadParam.analysisBaseUrl = ManifestUtils.getAnalysisBaseUrl();
        uploadParam.appkey = ManifestUtils.getUmsAppKey();
        // The analysis URL and app key come from the manifest; the FTP server, directory,
        // credentials and report name are fixed strings.
        uploadParam.ftpServer = "er.meeting.example";
        uploadParam.ftpCrashDir = "android/crash";
        uploadParam.ftpUserName = "FTP_USER_PLACEHOLDER";
        uploadParam.ftpUserPwd = "FTP_PASSWORD_PLACEHOLDER";
        uploadParam.ftpReportName = "Report.xml";

        return uploadParam;
    }

    private void initLogger() {
        LogCacheTree.LogCacheConfig config = new LogCacheTree.LogCacheConfig();
        config.logFileDir = CommonConstants.getDeviceLogDir();
        config.curWriteFile = "applog1.txt";
        config.backupFile = "applog0.txt";
        // 1048576 is 1024 × 1024; applog1.txt is the file being written and applog0.txt the
        // backup, both in the device log directory.
        config.maxLogFileLength = 1048576L;
        config.maxLogMemoryCacheSize = 0;
        Logger.init(1024, new LogcatTree(2),
                new LogCacheTree(2, config));
    }
}
