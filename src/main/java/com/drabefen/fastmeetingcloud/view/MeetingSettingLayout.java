/*
 * Fills SettingLayout's hooks for use during a meeting. The device row is always shown, the
 * rotation row only on phones, and the server row never. A change to receive-video is passed to
 * ReceiveDataRules. The last RobotPenDialog is kept so its toolbar can follow rotations.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.util.FeedbackParam;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.ScreenUtils;

/**
 * The settings inside a meeting: receiving video, screen rotation (phones), the smart pen,
 * feedback and about; the server cannot change during a meeting.
 */
public class MeetingSettingLayout extends SettingLayout {

    /**
     * Only the most recently opened dialog is kept, since each open replaces it.
     */
    private RobotPenDialog robotPenDialog;

    public MeetingSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fits the dialog opened from here to the new orientation. */
    public void changeChildDialogLayout() {
        // Nothing is resized if the pen dialog was never opened or is already closed.
        if (robotPenDialog != null && robotPenDialog.isShowing()) {
            robotPenDialog.setToolBarHeight();
        }
    }

    @Override
    protected void receiveVideoTypeChanged(int receiveVideoType) {
        // Tells ReceiveDataRules at once, so the current meeting applies the new receive-video
        // type.
        ReceiveDataRules.notifyReceiveVideoTypeChanged(receiveVideoType);
    }

    @Override
    protected void showFeedBackView() {
        new FeedbackDialog(context, ScreenUtils.isPortrait(context)).show();
    }

    @Override
    protected void showAboutView() {
        ToastUtils.longToast(AppUtils.getAppName() + " " + new FeedbackParam().getClientConfigAPPVersion());
    }

    @Override
    protected void showMyDeviceView() {
        // A new dialog is built on each open, sized for the orientation at that moment.
        robotPenDialog = new RobotPenDialog(context, ScreenUtils.isPortrait(context));
        robotPenDialog.show();
    }

    @Override
    protected void setMyDeviceVisibility() {
        rlMyDevice.setVisibility(VISIBLE);
    }

    @Override
    protected void setRotateVisibility() {
        // ScreenUtils.isPhone decides, so on other devices the rotation row is hidden.
        rlScreenRotate.setVisibility(ScreenUtils.isPhone() ? VISIBLE : GONE);
    }

    @Override
    protected void setServerVisibility() {
        rlSetServer.setVisibility(GONE);
    }
}
