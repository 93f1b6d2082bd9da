package com.drabefen.fastmeetingcloud.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A screen before a meeting that closes itself when a meeting is entered from elsewhere (a link,
 * another app or this module's own start).
 */
public class LinkEnterFinishActivity extends AppCompatActivity {

    private final BroadcastReceiver enterMeetingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(enterMeetingReceiver, new IntentFilter(LoadingActivity.BROADCAST_INTENT_ENTER_MEETING));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(enterMeetingReceiver);
        super.onDestroy();
    }
}
