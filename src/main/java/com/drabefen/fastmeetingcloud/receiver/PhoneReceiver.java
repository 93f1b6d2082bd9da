/*
 * Turns every broadcast it receives into an EventBus event: whenever both the context and the
 * intent are non-null, it posts a BaseDto with code 106 on the default bus and ignores the
 * intent's action and extras.
 */
package com.drabefen.fastmeetingcloud.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收打电话的广播
 *
 */

public class PhoneReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null input the method returns and no event is posted.
        if (intent == null || context == null) {
            return;
        }
        EventBus.getDefault().post(new BaseDto(106));
    }
}
