package com.drabefen.fastmeetingcloud.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.model.MeetingModel;

/**
 * The meeting's camera need, and the local-network node each room was entered on.
 */
public class MeetingUtils {

    private static SharedPreferences getRoomNodes() {
        return BaseApplication.getContext().getSharedPreferences("meeting_room_node", Context.MODE_PRIVATE);
    }

    /** Every meeting but an audio-only one uses the camera. */
    public static boolean isNeedOpenCamera() {
        return !MeetingModel.getInstance().isAudioMeeting();
    }

    public static String getRoomNodeId(long roomId) {
        return getRoomNodes().getString(String.valueOf(roomId), null);
    }

    public static void setRoomNodeIdByRoomId(long roomId, String nodeId) {
        getRoomNodes().edit().putString(String.valueOf(roomId), nodeId).apply();
    }

    public static void clearRoomNodeId(long roomId) {
        getRoomNodes().edit().remove(String.valueOf(roomId)).apply();
    }
}
