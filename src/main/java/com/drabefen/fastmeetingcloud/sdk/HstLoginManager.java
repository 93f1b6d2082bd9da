/*
 * Singleton entry point that lets a host app start the meeting SDK and open a room. initSdk must
 * set up the context, platform, logger, native core, cached login and network parameters, and
 * statistics agent. After that, enterRoom or joinMeeting checks its strings, records the login
 * mode and room data on the instance, and saves the server through ServerManager. It then launches
 * LoadingActivity, using a different action and set of extras for each mode. Getters expose the
 * stored mode, room id, room password, layout mode and MeetingNotify callback to other code.
 */
package com.drabefen.fastmeetingcloud.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.UmsUtils;
import com.drabefen.log.LogCacheTree;
import com.drabefen.log.LogcatTree;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.config.ConfigEntity;
import com.drabefen.manager.config.ConfigService;
import com.drabefen.manager.config.DevicePlatform;
import com.drabefen.manager.util.ClientConfigUtils;
import com.drabefen.manager.util.DeviceUtils;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.MeetingCore;

import java.io.File;

import com.wbtech.ums.UmsAgent;

/**
 * <p/> SDK登录处理对象
 */
public class HstLoginManager {

    private static final String TAG = "HstLoginManager";
    /**
     * Only enterRoom writes this, and only after meetingId parses; joinMeeting leaves it alone, so
     * it keeps the last enterRoom id or 0.
     */
    private long curRoomId;
    /**
     * Starts empty; joinMeeting overwrites it with whatever is passed, including null, since that
     * argument is not checked.
     */
    private String roomPassword = "";
    /**
     * Starts at 0, the value of MODE_NONE, and is changed only by enterRoom (to 1) or joinMeeting
     * (to 2).
     */
    private int loginMode;
    /** 用户输入账号密码及房间号登录 */
    public static final int MODE_USER_PASSWORD = 1;
    /** 用户及昵称及客户房间号登录 */
    public static final int MODE_JOIN_MEETING = MODE_USER_PASSWORD + 1;
    public static final int MODE_NONE = 0;

    private int layoutMode = 0;

    private HstLoginManager() {
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * ensures only one instance is created even when threads race.
     */
    static class HstLoginManagerHolder {
        private static HstLoginManager instance = new HstLoginManager();
    }

    public static HstLoginManager getInstance() {
        return HstLoginManagerHolder.instance;
    }

    public int getLoginMode() {
        return loginMode;
    }

    public String getRoomPassword() {
        return roomPassword;
    }

    public long getRoomId() {
        return curRoomId;
    }

    public void setLayoutMode(int mode) {
        layoutMode = mode;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    /**
     * 进入会议室，此api是让外部传入账号密码以及会议ID
     * 请不要直接在代码传入账号密码以及会议ID
     *
     * @param context 传入的上下文
     * @param serverIp 传入的服务器地址
     * @param serverPort 传入的服务器端口
     * @param accountId 传入的账号
     * @param accountPwd 传入的账号密码
     * @param meetingId 传入的会议ID
     */
    public void enterRoom(Context context, String serverIp, String serverPort, String accountId,
                          String accountPwd, String meetingId) {
        // If any of the five strings is null or empty, the method returns before changing any
        // state or starting an activity.
        if (TextUtils.isEmpty(serverIp) || TextUtils.isEmpty(serverPort) || TextUtils.isEmpty(accountId) ||
                TextUtils.isEmpty(accountPwd) || TextUtils.isEmpty(meetingId)) {
            return;
        }
        // The mode and server are saved before meetingId is parsed, so a non-numeric id leaves
        // them changed even though no activity starts.
        loginMode = MODE_USER_PASSWORD;
        ServerManager.getInstance().saveServerToGlobalAndLocal(serverIp, serverPort);
        ComponentName componentName = new ComponentName(context, "com.drabefen.fastmeetingcloud.activity.LoadingActivity");
        Intent intent = new Intent();
        intent.setAction("INTENT_ACCOUNT_AND_PASSWORD_LOGING");
        try {
            // Long.valueOf parses decimal text, so "12345" gives 12345; for "12a" it throws, the
            // stack trace is printed, curRoomId keeps its old value and the method returns.
            curRoomId = Long.valueOf(meetingId);
            intent.putExtra("roomId", curRoomId);
            intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME", accountId);
            intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD", accountPwd);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        intent.setComponent(componentName);
        // No FLAG_ACTIVITY_NEW_TASK is added to the intent, so the context passed in must be one
        // that can start activities as it is, such as an Activity.
        context.startActivity(intent);
    }

    /**
     * 进入会议室，此api是让外部传入昵称以及会议ID
     * 请不要直接在代码传入昵称以及会议ID
     *
     * @param context 传入的上下文
     * @param serverIp 传入的服务器地址
     * @param serverPort 传入的服务器端口
     * @param nickName 传入的昵称
     * @param meetingId 传入的会议ID
     * @param joinMeetingPwd 传入的会议密码
     */
    public void joinMeeting(Context context, String serverIp, String serverPort, String nickName,
                            String meetingId, String joinMeetingPwd) {
        // joinMeetingPwd is not part of this check, so an empty or null password is accepted.
        if (TextUtils.isEmpty(serverIp) || TextUtils.isEmpty(serverPort)
                || TextUtils.isEmpty(nickName) || TextUtils.isEmpty(meetingId)) {
            return;
        }
        loginMode = MODE_JOIN_MEETING;
        // Only the room id and nickname go into the intent; the password is kept on the instance
        // for getRoomPassword.
        this.roomPassword = joinMeetingPwd;
        ServerManager.getInstance().saveServerToGlobalAndLocal(serverIp, serverPort);
        ComponentName componentName = new ComponentName(context,
                "com.drabefen.fastmeetingcloud.activity.LoadingActivity");
        Intent intent = new Intent();
        intent.setAction("INTENT_ACTION_ROOM_LIST_JOIN_MEETING");
        try {
            // A parse failure returns after the mode, password and server have already been saved,
            // and curRoomId is never touched on this path.
            intent.putExtra("roomId", Long.valueOf(meetingId));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        intent.putExtra("nickname", nickName);
        intent.setComponent(componentName);
        context.startActivity(intent);
    }

    /**
     * 进行必要的初始化
     *
     * @param context 传入的上下文
     */
    public void initSdk(Context context) {
        // 设置全局上下文
        BaseApplication.setContext(context);
        // 设置当前平台
        DevicePlatform.setPlatform(DevicePlatform.Platform.ANDROID);
        // 初始化日志系统
        initLogger(context);
        // initLogger runs first, so this message and any error that initUMS logs go to the trees
        // configured there.
        Logger.info(TAG, "HstApplication is created!!!");

        initJni(context);

        initUMS(context);
    }

    /**
     * Same steps as HstApplication.initJni, but it uses the given context for the config, the
     * paths, config.xml and the device id.
     */
    private void initJni(Context context) {
        ConfigEntity configEntity = ConfigService.loadConfig("android_server_config",
                context);

        // For a files directory "/data/data/app/files", path is "/data/data/app/files/" and dlPath
        // is "/data/data/app/lib/".
        String path = context.getFilesDir().getAbsolutePath()+"/";
        String dlPath = path.replace("files", "lib");

        MeetingCore.getInstance().init(dlPath,
                ClientConfigUtils.readConfigToString(context, "config.xml"), path,
                MeetingCore.MeetingCorePlatform.App);

        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        // 判断是否使用默认配置，如果不是，则作相应的处理
        if (configEntity.isSaveDefaultServer) {
            // A kept default server leaves lastServerAddr as read; otherwise the saved serverIp is
            // stored and marked as set.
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
        ConfDataContainer.getInstance().setLoginNetworkParamToCache(netParam);

        // 设置 deviceID
        ConfConfig.getInstance().setDeviceID(DeviceUtils.getDeviceId(context));
    }

    private void initUMS(Context context) {
        try {
            // The version name is a fixed string here, not read from the package info the way
            // HstApplication.initUMS reads it.
            String versionName = "3.17.2.3";
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            UmsUtils.initUMSData(applicationInfo.metaData, versionName);
            // 初始化数据统计
            UmsAgent.setPlatform(DevicePlatform.getPlatformName());
            UmsAgent.setBaseUrl(UmsUtils.getBaseUrl());
            UmsAgent.setDebugMode(false);
            UmsAgent.init(context, 1);
            UmsAgent.start(context);
        } catch (Exception e) {
            // A missing package or any later exception logs one fixed message, and the UmsAgent
            // steps after the failing call do not run.
            Logger.error(TAG, "catch exception");

        }
    }

    private void initLogger(Context context) {
        LogCacheTree.LogCacheConfig config = new LogCacheTree.LogCacheConfig();
        // This resolves to the cache directory plus "log" plus the platform name; initSdk sets the
        // platform to ANDROID before this runs.
        config.logFileDir = context.getCacheDir() + File.separator
                + "log" + File.separator + DevicePlatform.getPlatformName();
        config.curWriteFile = "applog1.txt";
        config.backupFile = "applog0.txt";
        // 1048576 is 1024 × 1024; applog1.txt is the file being written and applog0.txt the
        // backup.
        config.maxLogFileLength = 1048576L;
        config.maxLogMemoryCacheSize = 0;
        Logger.init(1024, new LogcatTree(2),
                new LogCacheTree(2, config));
    }

    public void setMeetingNotify(MeetingNotify meetingNotify) {
        // Holds one callback: each call replaces the previous one, and null is stored as given.
        this.meetingNotify = meetingNotify;
    }

    public MeetingNotify getMeetingNotify() {
        return meetingNotify;
    }

    private MeetingNotify meetingNotify;
    /**
     * 会议通知
     */
    public interface MeetingNotify {

        void onMeetingClose();
    }

}
