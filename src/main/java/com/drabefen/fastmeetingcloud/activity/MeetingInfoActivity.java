/*
 * Shows one room from the room list and, on joining, hands its number to LoadingActivity, which
 * enters the room without a new login.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;

/**
 * A room of the room list: its name, number and users online; it can be entered from here.
 */
public class MeetingInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_info);
        // Both extras default to 0 when absent.
        final long roomId = getIntent().getLongExtra("roomId", 0);
        int curUserCount = getIntent().getIntExtra("curUserCount", 0);
        // The name comes from GlobalData, not from the intent; with no room info the name is left
        // empty.
        MeetingRoomInfo roomInfo = GlobalData.getRoomInfo();
        ((TextView) findViewById(R.id.tv_room_name)).setText(roomInfo == null ? "" : roomInfo.getRoomName());
        ((TextView) findViewById(R.id.meeting_id_textview)).setText(String.valueOf(roomId));
        ((TextView) findViewById(R.id.tv_online_number)).setText(String.valueOf(curUserCount));
        findViewById(R.id.back_imageview).setOnClickListener(v -> finishWithAnimation());
        findViewById(R.id.btn_join_meeting).setOnClickListener(v -> {
            // The room list action makes LoadingActivity enter the room directly; this screen
            // closes at once, so back does not return to it.
            Intent intent = new Intent(this, LoadingActivity.class);
            intent.setAction(LoadingActivity.INTENT_ACTION_ROOM_LIST);
            intent.putExtra("roomId", roomId);
            startActivity(intent);
            finish();
        });
    }

    private void finishWithAnimation() {
        finish();
        // The reversed slide pair runs after finish, for the back button and the back icon alike.
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }
}
