package com.qualavia.healthcard.module_message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * JPush's notification-opened broadcast: opens the message details, which read the push's
 * "cn.jpush.android.EXTRA" JSON from the extras handed on.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent details = new Intent(context, MessageDetailsActivity.class);
        details.putExtras(intent);
        details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(details);
    }
}
