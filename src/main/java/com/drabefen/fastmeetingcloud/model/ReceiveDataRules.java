/*
 * Decides whether incoming video may be received, based on a stored rule and the current network,
 * and tells other parts of the app when that decision changes. The rule is an int kept through
 * XmlUtil: 0 never, 1 Wi-Fi only, 2 any network, and any other value always allows it.
 * isReceiveVideo checks the rule against NetUtils.getNetType, and isReceiveVideoEnable also
 * requires the foreground flag set through setAppForeground. notifyReceiveVideoTypeChanged pushes
 * the decision to VideoModel and posts a BaseDto on EventBus, while showGotoSettingDialog offers a
 * way into the settings dialog.
 */
package com.drabefen.fastmeetingcloud.model;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.fastmeetingcloud.util.XmlUtil;
import com.drabefen.fastmeetingcloud.view.SettingDialog;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 收视规则
 */

public class ReceiveDataRules {

    private final static String TAG = "ReceiveDataRules";

    /**
     * Starts as true, so the app counts as foreground until setAppForeground is first called.
     */
    private static boolean isAppForeground = true; // app是否在前台运行

    private ReceiveDataRules() {
    }

    /**
     * app 是否在前台运行
     *
     * @param appForeground isAppForeground
     */
    public static void setAppForeground(boolean appForeground) {
        isAppForeground = appForeground;
    }

    /**
     * app 是否在前台运行
     *
     * @return isAppForeground
     */
    public static boolean isAppForeground() {
        return isAppForeground;
    }

    /**
     * 接收视频开关，满足收视规则且 app 在前台运行
     *
     * @return 是否可以接收视频
     */
    public static boolean isReceiveVideoEnable() {
        // The network is read on every call rather than cached. For example, rule 1 while on
        // mobile data returns false even with the app in the foreground.
        return isReceiveVideo(getReceiveType()) && isAppForeground();
    }

    /**
     * 本地配置不接收时，不接收视频
     *
     * @return boolean
     */
    public static boolean isLocalReceiveVideoDisable() {
        return XmlUtil.getReceiveVideo(HstApplication.getContext()) == 0;
    }

    /**
     * 本地配置只允许在wifi下才接收视频
     *
     * @return boolean
     */
    public static boolean receiveVideoWifiOnly() {
        return XmlUtil.getReceiveVideo(HstApplication.getContext()) == 1;
    }

    /**
     * 允许在wifi和移动数据下都接收视频
     *
     * @return boolean
     */
    public static boolean receiveVideoWifiAndData() {
        return XmlUtil.getReceiveVideo(HstApplication.getContext()) == 2;
    }

    /**
     * 设置本地收视规则
     *
     * @param receiveType receiveType
     */
    public static void setReceiveType(int receiveType) {
        XmlUtil.setReceiveVideo(HstApplication.getContext(), receiveType);
    }

    /**
     * 获取本地收视规则
     *
     * @return int
     */
    public static int getReceiveType() {
        return XmlUtil.getReceiveVideo(HstApplication.getContext());
    }

    /**
     * 通知接收视频类型变化
     *
     * @param receiveType int
     */
    public static void notifyReceiveVideoTypeChanged(int receiveType) {
        // The rule is evaluated against the network at the moment of the call. For example, rule 2
        // with no network broadcasts false.
        notifyReceiveVideoTypeChanged(isReceiveVideo(receiveType));
    }

    public static void notifyReceiveVideoTypeChanged(boolean shouldReceiveVideo) {
        // 广播视频接收状态
        VideoModel.getInstance().broadcastVideoReceiveState(shouldReceiveVideo);
        // 通知视频
        EventBus.getDefault().post(new BaseDto(108, shouldReceiveVideo));
    }

    /**
     * 判断当前是否满足收视规则
     *
     * @param receiveType receiveType
     * @return boolean
     */
    private static boolean isReceiveVideo(int receiveType) {
        // Going by the branch comments, -1 means no network and 1 means Wi-Fi.
        int netType = NetUtils.getNetType();
        switch (receiveType) {
            case 2:
                // 无网络时（包括移动数据或wifi）不接收视频
                return netType != -1;
            case 1:
                // 当前网络为WIFI时才接收视频
                return netType == 1;
            case 0:
                // 不接收
                return false;
            default:
                return true;
        }
    }

    public static void showGotoSettingDialog(@NonNull Context context) {
        int messageId;

        // When video could be received now, or a mobile network is active, the dialog shows
        // can_not_broadcast_video_tip; otherwise it suggests changing the receive rule.
        if (isReceiveVideoEnable() || NetUtils.isMobileNetwork()) {
            messageId = R.string.can_not_broadcast_video_tip;
        } else {
            messageId = R.string.change_receive_rules_tip;
        }
        DoubleButtonDialog mGotoSettingDialog = new DoubleButtonDialog(context, R.string.warn, messageId, R.string.cancel, R.string.goto_setting);
        mGotoSettingDialog.setOnClickListener(new DoubleButtonDialog.IOnClickListener() {
            @Override
            public void leftButtonClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightButtonClick(Dialog dialog) {
                dialog.dismiss();
                // The settings dialog opens in the layout that matches the current screen
                // orientation.
                new SettingDialog(context, ScreenUtils.isPortrait(context)).show();
            }
        });
        mGotoSettingDialog.setCancelable(true);
        mGotoSettingDialog.show();
    }
}
