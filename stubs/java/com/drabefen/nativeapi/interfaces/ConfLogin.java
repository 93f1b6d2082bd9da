// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.interfaces;

import android.text.TextUtils;

import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.RoomInfo;

/**
 * Logging in to the meeting server and entering a room. The stand-in's server keeps no accounts:
 * it takes any account with a password, or a nickname; a room is made the first time it is
 * entered, and a room that has a password asks for it. Answers come on the engine's thread.
 */
public class ConfLogin {
    public static final int RESULT_OK = 0;
    public static final int RESULT_ACCOUNT_OR_PASSWORD = 1;
    public static final int RESULT_NOT_LOGGED_IN = 2;
    public static final int RESULT_ROOM_NOT_EXIST = 3;
    public static final int RESULT_ROOM_PASSWORD = 4;

    private static ConfLogin instance;

    private String nickName;
    private MeetingRoomConfState currentRoom;

    public static synchronized ConfLogin getInstance() {
        if (instance == null) {
            instance = new ConfLogin();
        }
        return instance;
    }

    public void login(final String account, final String password, final ConfLoginNotify notify) {
        MeetingCore.post(() -> {
            boolean valid = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password);
            synchronized (ConfLogin.this) {
                nickName = valid ? account : null;
            }
            notify.onLoginResult(valid ? RESULT_OK : RESULT_ACCOUNT_OR_PASSWORD);
        });
    }

    /** Joining by room number needs no account, only the name shown to the others. */
    public void loginAnonymous(final String nickName, final ConfLoginNotify notify) {
        MeetingCore.post(() -> {
            boolean valid = !TextUtils.isEmpty(nickName);
            synchronized (ConfLogin.this) {
                ConfLogin.this.nickName = valid ? nickName : null;
            }
            notify.onLoginResult(valid ? RESULT_OK : RESULT_ACCOUNT_OR_PASSWORD);
        });
    }

    public void enterRoom(final long roomID, final String password, final ConfLoginNotify notify) {
        MeetingCore.post(() -> {
            int result;
            MeetingRoomConfState room = null;
            synchronized (ConfLogin.this) {
                if (nickName == null) {
                    result = RESULT_NOT_LOGGED_IN;
                } else if (roomID <= 0) {
                    result = RESULT_ROOM_NOT_EXIST;
                } else {
                    RoomInfo roomInfo = ConfDataContainer.getInstance().getRoomInfo(roomID);
                    if (!TextUtils.isEmpty(roomInfo.roomPassword) && !roomInfo.roomPassword.equals(password)) {
                        result = RESULT_ROOM_PASSWORD;
                    } else {
                        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
                        loginParam.loginRoomID = roomID;
                        UserManager.getInstance().resetRoom(nickName);
                        room = new MeetingRoomConfState(roomInfo);
                        currentRoom = room;
                        result = RESULT_OK;
                    }
                }
            }
            notify.onEnterRoomResult(result, room);
        });
    }

    /** Logs out (leaving the room, if any); the answer comes on the engine's thread. */
    public void logout(final Runnable done) {
        MeetingCore.post(() -> {
            exitRoom();
            synchronized (ConfLogin.this) {
                nickName = null;
            }
            done.run();
        });
    }

    /** The room entered last, until it is left; a test adds remote users and messages through it. */
    public synchronized MeetingRoomConfState getCurrentRoom() {
        return currentRoom;
    }

    public synchronized void exitRoom() {
        if (currentRoom != null) {
            currentRoom.close();
            currentRoom = null;
        }
    }
}
