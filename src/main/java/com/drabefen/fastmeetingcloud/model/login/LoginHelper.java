package com.drabefen.fastmeetingcloud.model.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabefen.manager.application.BaseApplication;

/**
 * The room number and nickname joined with last, offered again on the join screen.
 */
public class LoginHelper {

    private static SharedPreferences getPreferences() {
        return BaseApplication.getContext().getSharedPreferences("meeting_join", Context.MODE_PRIVATE);
    }

    /** {room number, nickname}, "" for either that was never entered. */
    public static String[] getRoomNumAndNickname() {
        SharedPreferences preferences = getPreferences();
        return new String[]{preferences.getString("roomNum", ""), preferences.getString("nickname", "")};
    }

    public static void saveRoomNumAndNickname(String roomNum, String nickname) {
        getPreferences().edit().putString("roomNum", roomNum).putString("nickname", nickname).apply();
    }
}
