package com.drabefen.fastmeetingcloud.model;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.model.AudioModel;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A phone call during the meeting (event 106 from the phone receiver): the local user stops
 * speaking while it lasts, and speaks again when it ends.
 */
public class CallReconnectModel {

    private boolean speechStoppedByCall;

    public CallReconnectModel() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseDto dto) {
        if (dto.getType() != 106) {
            return;
        }
        TelephonyManager telephony = (TelephonyManager) BaseApplication.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (telephony == null || localUser == null) {
            return;
        }
        boolean inCall = telephony.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        if (inCall && localUser.isSpeechDone()) {
            speechStoppedByCall = true;
            AudioModel.getInstance().broadcastAudio(localUser);
        } else if (!inCall && speechStoppedByCall) {
            speechStoppedByCall = false;
            AudioModel.getInstance().broadcastAudio(localUser);
        }
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
