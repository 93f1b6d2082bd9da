/*
 * Standard dialog shown when no network is available, with an exit button and a network-check
 * button. The left-button handler opens the system settings screen, posts a BaseDto event and then
 * closes the dialog. The right-button handler closes the dialog and posts the same event.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.log.Logger;

import org.greenrobot.eventbus.EventBus;

public class NetworkDisableDialog extends StandardDialog {

    private static final String TAG = "NetworkDisDialog";

    public NetworkDisableDialog(Context context) {
        // Text and listeners are filled in by the overrides below, which run after the base setup.
        super(context, DialogLayout.MIDDLE_134_HEIGHT);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setMsgText(R.string.nonet_title);
        setOkButtonText(R.string.exit);
        setCancelButtonText(R.string.nonet_check);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setButtonClickListener(new IButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                try {
                    Intent intent_devies = new Intent("android.settings.SETTINGS");
                    // Starting an activity from the application context rather than an Activity
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    intent_devies.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    HstApplication.getContext().startActivity(intent_devies);
                    EventBus.getDefault().post(new BaseDto(213));
                } catch (Exception e) {
                    // A failure to start settings is only logged, and the event is skipped. The
                    // dialog still closes below.
                    Logger.error(TAG, e);
                }
                dismiss();
            }

            @Override
            public void onRightButtonClick(View v) {
                dismiss();
                EventBus.getDefault().post(new BaseDto(213));
            }
        });
    }
}
