/*
 * Non-cancelable roll-call dialog that shows a sign-in button with a per-second countdown and
 * sends an acknowledgement when it is tapped. A listener registered with MeetingModel receives
 * start and stop calls. On start, preShow records the countdown and starts the ticks; it may defer
 * display until reStartToShow while the app is in the background. When the screen is locked, it
 * posts a notification and waits for ACTION_USER_PRESENT to remove it. Tapping the button,
 * reaching zero and a stop call all end in dismissAndRemoveMsg, which tears down the notification,
 * receiver and ticks.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.ScreenDeskUtil;
import com.drabefen.manager.util.ServiceNotificationUtils;
import com.drabefen.manager.util.UiHelper;

import java.lang.ref.WeakReference;

import com.wbtech.ums.UmsAgent;

public class RollCallDialog extends BaseDialog {

    private static final int HANDLER_MSG_COUNT_DOWN = 1;
    private UIHandler handler = new UIHandler(this);

    private Button rollCallButton;

    /**
     * Ticks left; UIHandler decrements it once per 1000 ms.
     */
    private long timeCountdown;
    /**
     * The sender id and guid from startQuickRollCall are sent back unchanged in the
     * acknowledgement.
     */
    private long srcUserID;
    private String guid;
    private ScreenBroadcastReceiver screenBroadcastReceiver;
    /**
     * Set when display was deferred because the app was in the background; reStartToShow shows the
     * dialog only while it is true.
     */
    private boolean waitActivityRestartToShow = false;

    public RollCallDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_roll_call);
        initViews();
        initValues();
        initListener();
    }

    @Override
    protected void initViews() {
        rollCallButton = (Button) findViewById(R.id.roll_call_button);
    }

    @Override
    protected void initValues() {
        // Back presses do not close it; only the button, the countdown end or a stop call do.
        setCancelable(false);
        MeetingModel.getInstance().setQuickRollCallListener(new RollCallListener());
    }

    @Override
    protected void initListener() {
        rollCallButton.setOnClickListener(v -> {
            long localUserId = UserModel.getInstance().getLocalUser().getUserID();
            // The acknowledgement carries the local user id together with the stored sender id and
            // guid.
            MeetingModel.getInstance().ackQuickRollCall(localUserId, srcUserID, guid);
            UmsAgent.onEvent(context, "Sign_in_Button_click");
            dismissAndRemoveMsg();
        });
    }

    public void reStartToShow() {
        // The flag is cleared first, so a second call, or a call after dismissAndRemoveMsg, shows
        // nothing.
        if (waitActivityRestartToShow) {
            waitActivityRestartToShow = false;
            super.show();
        }
    }

    private boolean preShow(long timeCountdown) {
        // Requires context to be an Activity. When that activity is inactive, nothing starts and
        // the dialog stays hidden.
        if (!UiHelper.isActivityActive((Activity) context)) {
            return false;
        }
        // In the background, MeetingActivity is brought forward and the show is left to
        // reStartToShow.
        waitActivityRestartToShow = ScreenDeskUtil.isBackDesk;
        if (waitActivityRestartToShow) {
            ScreenDeskUtil.returnApp(context, "com.drabefen.fastmeetingcloud.activity.MeetingActivity");
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode()) {
            startNotificationAndRegisterReceiver();
        }
        this.timeCountdown = timeCountdown;
        // Pending ticks are removed first so only one tick chain runs. Example: a value of 30
        // shows 29 at once, reaches 0 about 29 s later, and the next tick dismisses the dialog.
        handler.removeMessages(HANDLER_MSG_COUNT_DOWN);
        handler.sendEmptyMessage(HANDLER_MSG_COUNT_DOWN);

        UmsAgent.onEvent(context, "Sign_in_PV");
        // The countdown runs even when display is deferred.
        return !waitActivityRestartToShow;
    }

    public void dismissAndRemoveMsg() {
        waitActivityRestartToShow = false;
        stopNotificationAndUnRegisterReceiver();
        handler.removeMessages(HANDLER_MSG_COUNT_DOWN);
        super.dismiss();
    }

    private void startNotificationAndRegisterReceiver() {
        String title = AppUtils.getAppName() + context.getString(R.string.taking_roll_call);
        String text = context.getString(R.string.go_back_meeting_sing_in);
        ServiceNotificationUtils.startNotification(context, R.mipmap.icon_launcher, R.mipmap.launcher_notification, title, text);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The receiver is registered only once; a second locked-screen roll call reposts the
        // notification but does not register again.
        if (screenBroadcastReceiver == null) {
            screenBroadcastReceiver = new ScreenBroadcastReceiver();
            context.registerReceiver(screenBroadcastReceiver, filter);
        }
    }

    private void stopNotificationAndUnRegisterReceiver() {
        // The notification is stopped only when a receiver exists, which only
        // startNotificationAndRegisterReceiver creates.
        if (screenBroadcastReceiver != null) {
            ServiceNotificationUtils.stopNotification(context);
            context.unregisterReceiver(screenBroadcastReceiver);
            screenBroadcastReceiver = null;
        }
    }

    static class UIHandler extends Handler {

        /**
         * A weak reference, so queued messages do not keep the dialog alive.
         */
        private WeakReference<RollCallDialog> weakReference;

        UIHandler(RollCallDialog rollCallDialog) {
            weakReference = new WeakReference<>(rollCallDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            RollCallDialog dialog = weakReference.get();
            switch (msg.what) {
                case HANDLER_MSG_COUNT_DOWN:
                    handlerMsgCountDown(dialog);
                    break;

                default:
                    break;
            }
        }

        private void handlerMsgCountDown(RollCallDialog rollCallDialog) {
            if (rollCallDialog.timeCountdown > 0) {
                rollCallDialog.timeCountdown--;
                // The remaining count is formatted into the sign_in string after each decrement.
                rollCallDialog.rollCallButton.setText(String.format(rollCallDialog.context.getString(R.string.sign_in), rollCallDialog.timeCountdown));
                sendEmptyMessageDelayed(HANDLER_MSG_COUNT_DOWN, 1000);
            } else {
                rollCallDialog.dismissAndRemoveMsg();
            }
        }
    }

    class ScreenBroadcastReceiver extends BroadcastReceiver {

        private ScreenBroadcastReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Unlocking removes the notification and the receiver; the dialog and its countdown
            // stay.
            if (Intent.ACTION_USER_PRESENT.equals(action)) {
                stopNotificationAndUnRegisterReceiver();
            }
        }
    }

    class RollCallListener implements MeetingModel.IQuickRollCallListener {

        private RollCallListener() {}

        @Override
        public void startQuickRollCall(long logicID, String guid, long timeCountdown) {
            srcUserID = logicID;
            RollCallDialog.this.guid = guid;
            if (preShow(timeCountdown)) {
                RollCallDialog.super.show();
            }
        }

        @Override
        public void stopQuickRollCall(long logicID, String guid) {
            // The ids are not checked, so any stop call closes the dialog.
            dismissAndRemoveMsg();
        }
    }
}
