package com.qualavia.healthcard.module_message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.qualavia.healthcard.modulevideo.AskVideoActivity;
import com.qualavia.healthcard.modulevideo.entity.JpushExtra;
import com.qualavia.healthcard.modulevideo.entity.ResultDoctorList;

/**
 * JPush's notification-opened broadcast: a doctor's call (a push whose extras name a room) opens
 * the calling screen ringing; any other push opens the message details, which read the push's
 * "cn.jpush.android.EXTRA" JSON from the extras handed on.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JpushExtra call = new Gson().fromJson(intent.getStringExtra("cn.jpush.android.EXTRA"), JpushExtra.class);
        Intent details = new Intent(context, MessageDetailsActivity.class);
        details.putExtras(intent);
        if (call != null && call.getRoomid() != null) {
            ResultDoctorList.DocinfoBean doctor = new ResultDoctorList.DocinfoBean();
            doctor.setIdcard(call.getDocidcard());
            doctor.setName(call.getDocname());
            doctor.setRoomid(call.getRoomid());
            doctor.setImgurl(call.getDoctorimg());
            details = new Intent(context, AskVideoActivity.class).putExtra("video_doctor_intent", doctor);
        }
        details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(details);
    }
}
