/*
 * Shows the meeting screen's connection-state prompts as dialogs and toasts, as requested by a
 * presenter through the contract interface. Each dialog lives in its own field. The view registers
 * itself as the dialog's dismiss listener, so onDismiss clears the matching field and the next
 * request builds a new dialog. setPresenter must be called before onResume or onDestroy, which
 * only forward to the presenter. Leaving a room-closed or kicked dialog, by its button or the back
 * key, posts BaseDto 213 on the default EventBus.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.contract.ConnectStateContract;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.model.DialogFactory;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

public class ConnectStateView implements DialogInterface.OnDismissListener, ConnectStateContract.IConnectStateView {
    private Activity activity;
    private DoubleButtonDialog neverReceiveDialog;

    private NetworkDisableDialog netDisableDialog;

    private SingleButtonDialog reconnectingDialog;
    private DoubleButtonDialog mobileNetDialog;
    private SingleButtonDialog meetingDisableDialog;

    /**
     * Null until setPresenter runs; onResume and onDestroy dereference it without a check.
     */
    private ConnectStateContract.IConnectStatePresenter presenter;


    public ConnectStateView(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showMobileNetTips() {
        // getMobileNetDialog builds a new dialog on every call, so this check stops a second copy
        // from stacking on a visible one.
        if (!mobileNetDialogShowing()) {
            getMobileNetDialog()
                    .show();
        }
    }

    @Override
    public boolean hideMobileNetTips() {
        // Returns true only when a visible dialog was closed; a null or hidden dialog gives false
        // and nothing changes.
        if (mobileNetDialogShowing()) {
            mobileNetDialog.dismiss();

            return true;
        }
        return false;
    }

    @Override
    public void showChangeNeverReceiveTip() {
        // Built once and reused until its dismissal nulls the field in onDismiss, after which the
        // next call builds a new one.
        if (neverReceiveDialog == null) {
            neverReceiveDialog = new DoubleButtonDialog(
                    activity, R.string.warn, R.string.change_receive_rules_tip,
                    R.string.cancel, R.string.goto_setting
            );
            neverReceiveDialog.setCancelable(true);
            neverReceiveDialog.setOnDismissListener(this);
            neverReceiveDialog.setOnClickListener(new DoubleButtonDialog.IOnClickListener() {
                @Override
                public void leftButtonClick(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void rightButtonClick(Dialog dialog) {
                    // Opens the settings dialog in the current screen orientation and then closes
                    // this prompt.
                    new SettingDialog(activity, ScreenUtils.isPortrait(activity)).show();
                    dialog.dismiss();
                }
            });
        }

        if (!neverReceiveDialog.isShowing()) {
            neverReceiveDialog.show();
        }
    }

    @Override
    public void showNetworkDisable() {
        // The reconnecting prompt is closed first so it is not left showing under the
        // network-disabled dialog.
        dismissReconnectingDialog();
        getNetDisableDialog().show();
    }

    @Override
    public void showSessionReconnecting() {
        // When the field is null or its dialog is hidden, a new dialog is built and replaces the
        // reference.
        if (reconnectingDialog == null || !reconnectingDialog.isShowing()) {
            getReconnectingDialog().show();
        }
    }

    @Override
    public void showSessionReconnectedToast() {
        // Dismissing here also runs onDismiss, which clears reconnectingDialog for the next
        // reconnect.
        dismissReconnectingDialog();
        ToastUtils.shortToast(R.string.sessionReconnected);
    }

    @Override
    public void showRoomClosed() {
        getMeetingDisableDialog(R.string.closeRoom).show();
    }

    @Override
    public void showKicked() {
        getMeetingDisableDialog(R.string.kickRoom).show();
    }

    @Override
    public void showConnectedWifiReceiveVideoToast() {
        ToastUtils.shortToast(R.string.connected_wifi_receive_video);
    }

    @Override
    public void setPresenter(ConnectStateContract.IConnectStatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Matching is by identity with the current fields. A dismissed dialog that a newer
        // instance has already replaced matches nothing, so the newer reference is kept.
        if (dialog == mobileNetDialog) {
            mobileNetDialog = null;

        } else if (dialog == meetingDisableDialog) {
            meetingDisableDialog = null;

        } else if (dialog == netDisableDialog) {
            netDisableDialog = null;

        } else if (dialog == reconnectingDialog) {
            reconnectingDialog = null;

        } else if (dialog == neverReceiveDialog) {
            neverReceiveDialog = null;

        }
    }

    public void onResume() {
        presenter.start();
    }

    public void onDestroy() {
        presenter.onDestroy();
    }

    /**
     * Always builds a fresh dialog and overwrites the field; callers check mobileNetDialogShowing
     * first.
     */
    private DoubleButtonDialog getMobileNetDialog() {
        mobileNetDialog = new DoubleButtonDialog(activity,
                activity.getString(R.string.warn),
                activity.getString(R.string.non_wifi_tip),
                activity.getString(R.string.receive_audio_data_only),
                activity.getString(R.string.receive_video_data)
        );
        mobileNetDialog.setOnDismissListener(this);
        mobileNetDialog.setOnClickListener(new DoubleButtonDialog.IOnClickListener() {
            @Override
            public void leftButtonClick(Dialog dialog) {
                dialog.dismiss();
                // The left button changes a stored type of 2 to 1 and leaves any other value as it
                // is. It then reports video reception as off in every case.
                if (ReceiveDataRules.getReceiveType() == 2) {
                    ReceiveDataRules.setReceiveType(1);
                }
                ReceiveDataRules.notifyReceiveVideoTypeChanged(false);
            }

            @Override
            public void rightButtonClick(Dialog dialog) {
                dialog.dismiss();
                // Mirrors the left button: a stored type of 1 becomes 2, other values stay, and
                // video reception is reported as on.
                if (ReceiveDataRules.getReceiveType() == 1) {
                    ReceiveDataRules.setReceiveType(2);
                }
                ReceiveDataRules.notifyReceiveVideoTypeChanged(true);
            }
        });

        return mobileNetDialog;
    }

    private boolean mobileNetDialogShowing() {
        return mobileNetDialog != null && mobileNetDialog.isShowing();
    }

    private NetworkDisableDialog getNetDisableDialog() {
        netDisableDialog = new NetworkDisableDialog(activity);
        netDisableDialog.setOnDismissListener(this);
        // A tap outside does not close this dialog; it closes only through its own controls or the
        // back key.
        netDisableDialog.setCanceledOnTouchOutside(false);

        return netDisableDialog;
    }

    private SingleButtonDialog getReconnectingDialog() {
        reconnectingDialog = createDialogWithDismissListener(R.string.sessionReconnecting);
        return reconnectingDialog;
    }

    private void dismissReconnectingDialog() {
        if (reconnectingDialog != null && reconnectingDialog.isShowing()) {
            reconnectingDialog.dismiss();
        }
    }

    private SingleButtonDialog getMeetingDisableDialog(int stringRes) {
        meetingDisableDialog = createMeetingDisableDialog(stringRes);

        return meetingDisableDialog;
    }

    private SingleButtonDialog createDialogWithDismissListener(int msgStringRes) {
        // The dismiss listener is attached here so that every dialog built through this helper
        // clears its field in onDismiss.
        SingleButtonDialog dialog = DialogFactory.createMiddleSingleButtonDialog(activity, msgStringRes);
        dialog.setOnDismissListener(this);

        return dialog;
    }

    private SingleButtonDialog createMeetingDisableDialog(int msgStringRes) {

        final SingleButtonDialog dialog = createDialogWithDismissListener(msgStringRes);
        // Only the right button is overridden, and pressing it quits the room.
        dialog.setButtonClickListener(new StandardDialog.SimpleButtonClickListener() {
            @Override
            public void onRightButtonClick(View rightButton) {
                dismissDialogWithQuitRoom(dialog);
            }
        });

        // The back key leads to the same room exit as the button.
        dialog.setOnBackClickListener(new StandardDialog.OnBackClickListener() {
            @Override
            public void onBackClick(DialogInterface dialogInterface) {
                dismissDialogWithQuitRoom(dialog);
            }
        });

        // With an outside tap ignored, the only ways out are the button or the back key, and both
        // post the quit event.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    private void dismissDialogWithQuitRoom(SingleButtonDialog dialog) {
        dialog.dismiss();
        // ExitMeetingDialog and ExitPopWindow post the same event code from their exit buttons.
        EventBus.getDefault().post(new BaseDto(213));
    }
}
