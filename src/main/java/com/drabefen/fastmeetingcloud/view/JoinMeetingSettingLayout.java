/*
 * Fills SettingLayout's hooks for use outside a meeting. The server row is shown and the device
 * and rotation rows are hidden. Feedback opens a FeedbackDialog for the current orientation, and
 * about shows a toast.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drabefen.fastmeetingcloud.util.FeedbackParam;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.ScreenUtils;

/**
 * The settings before a meeting: the server, receiving video, feedback and about.
 */
public class JoinMeetingSettingLayout extends SettingLayout {

    public JoinMeetingSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing is sent anywhere here, unlike MeetingSettingLayout, which notifies ReceiveDataRules.
     */
    @Override
    protected void receiveVideoTypeChanged(int receiveVideoType) {
        // kept by the layout; a meeting entered later reads it
    }

    @Override
    protected void showFeedBackView() {
        new FeedbackDialog(context, ScreenUtils.isPortrait(context)).show();
    }

    @Override
    protected void showAboutView() {
        // The long toast reads as the app name, a space, then the client version.
        ToastUtils.longToast(AppUtils.getAppName() + " " + new FeedbackParam().getClientConfigAPPVersion());
    }

    /**
     * Empty, since the device row is hidden by setMyDeviceVisibility.
     */
    @Override
    protected void showMyDeviceView() {
    }

    @Override
    protected void setMyDeviceVisibility() {
        rlMyDevice.setVisibility(GONE);
    }

    @Override
    protected void setRotateVisibility() {
        rlScreenRotate.setVisibility(GONE);
    }

    @Override
    protected void setServerVisibility() {
        rlSetServer.setVisibility(VISIBLE);
    }
}
