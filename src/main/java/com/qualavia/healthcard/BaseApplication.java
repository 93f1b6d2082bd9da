/*
 * Sets up process-wide state when the app starts. The PassGuard native library is loaded when the
 * class loads. onCreate then stores the application context and starts the X5 web core, the app
 * initializer, PassGuard, JPush, logging, system hooks and the meeting SDK, in that order, and
 * picks one random liveness action. The class also keeps a list of open activities, maintained
 * through addActivity and removeActivity, which the finish methods walk to close some or all
 * screens.
 */
package com.qualavia.healthcard;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.passguard.PassGuardEdit;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.qualavia.healthcard.module_personal.ReservationActivity;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import unnamed.AppInitializer;
import unnamed.AppLogger;
import unnamed.DeviceUtils2;
import unnamed.SystemHooks;

public class BaseApplication extends MultiDexApplication {

    /**
     * Set first in onCreate, so code run by the later initializers can already read it.
     */
    public static Context instance;

    public static boolean sdkReady = false;

    /**
     * Static and refilled once per process start, holding one randomly chosen action.
     */
    public static List<LivenessTypeEnum> livenessTypes = new ArrayList<>();

    private List<Activity> activities;

    static {
        // Runs at class load, before onCreate, so the native library is loaded when PassGuardEdit
        // is configured.
        System.loadLibrary("PassGuard");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate, so classes outside the main dex can be
        // loaded by the initializers.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Created only here, so addActivity or removeActivity called before onCreate would hit a
        // null list.
        activities = new ArrayList<>();
        initX5Core();
        AppInitializer.getInstance().init(this);
        String license = "ZlFnODh0ZGhJZUNvNXawJAvWKShAwIo9L8AYXQOAWuf6A9WiSfOmXSzSt3X0IkGmNvGNYQC0C8Zqg04sXv98CXPZA71iBN5hWElCJTb0SArsMAkoRA0fToUWcwVoiuFaDRhuzeP5MoweRHQEcKdpRN0AAki8mNYvvVeHr1J8Q7LbwfxNLAfbPBVWyROVZPrriVi0AIdBDYXfRoIaT9VHKaH3gRmvQybxc3CGAZjhiKOuNlQgOaD9cGKtIhSwem7wqHH0YmxxbIMlm5DgURO5EgXln44rNrb7HGE7OJBxaFQkaDPyJ0XoPUUxQDJvgBOieN9gmGSaLmnoHiCdsRj8xBHlSf9kYiPcWGQlz2QyUlarfT==";
        // The license is applied before checkActivity and setNO_OFF configure PassGuardEdit.
        PassGuardEdit.setLicense(license);
        PassGuardEdit.checkActivity(this);
        PassGuardEdit.setNO_OFF(true);
        randomizeLivenessType();
        //如果需要显示日志才 设置成 true
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Registers the device id from DeviceUtils2 as the JPush alias with no tags, and the
        // result is delivered to tagAliasCallback.
        JPushInterface.setAliasAndTags(getApplicationContext(),DeviceUtils2.getDeviceId(),null,tagAliasCallback);
        if ("release".equals("debug")) {
            AppLogger.getInstance().enableLog(true).enableConsoleLog(true).enableFileLog(true);
        } else {
            AppLogger.getInstance().enableLog(true).enableConsoleLog(true).enableFileLog(true);
        }
        SystemHooks.install();
        HstLoginManager.getInstance().initSdk(this);
    }
    private final TagAliasCallback tagAliasCallback= new TagAliasCallback() {
        @Override
        public void gotResult(int responseCode, String alias, Set<String> tags) {
            if (responseCode == 0 || responseCode == 6002){
            }else {
                String logs = "Failed with errorCode = " + responseCode;
            }
        }
    };

    private void initX5Core() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                // x5內核初始化完成的回调，b表征x5是否成功加载
                // 如果b为false说明x5加载失败，会自动切换到系统webview内核
            }

            @Override
            public void onCoreInitFinished() {
                // x5内核初始化完成的回调，然而这个时机x5内核可能还没有初始化结束
            }
        };

        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * 活体动作列表中的动作 随机选取一个
     */
    private void randomizeLivenessType(){
        livenessTypes.clear();
        // nextInt(4) yields 0 to 3, so exactly one of the four actions is added and the default
        // case is not reached.
        int type = new Random().nextInt(4);
        switch (type) {
            case 0:
                livenessTypes.add(LivenessTypeEnum.Eye);
                break;
            case 1:
                livenessTypes.add(LivenessTypeEnum.Mouth);
                break;
            case 2:
                livenessTypes.add(LivenessTypeEnum.HeadLeft);
                break;
            case 3:
                livenessTypes.add(LivenessTypeEnum.HeadRight);
                break;
            default:
                break;
        }
    }


    /**
     * Duplicates are ignored. An activity stays listed until removeActivity, at its destroy.
     */
    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishReservationActivities() {
        // finish() only requests closing and onDestroy runs later, so the list is not changed
        // while this loop iterates.
        for (Activity activity : activities) {
            if (activity instanceof ReservationActivity) {
                activity.finish();
            }
        }
    }

    public void finishAllActivities() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }
}
