package com.drabefen.fastmeetingcloud.model.roomlistload;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Loads the rooms of the logged-in account from the meeting server. Answers come on the main
 * thread, until the loader is released.
 */
public class PrivateRoomListLoad {

    /** The server has no room for the account. */
    public static final int ERROR_NO_ROOM = -10002;

    public interface OnRoomListCallback {
        void onRoomList(List<MeetingRoomInfo> list);

        void onRoomListFail(int errorCode);
    }

    public interface OnReleasedCallback {
        void onReleased();
    }

    /** The server's answer: {"totalCount": n, "roomList": [...]}. */
    static class RoomListResult {
        int totalCount;
        List<MeetingRoomInfo> roomList;
    }

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private volatile boolean released;

    public void requestRoomList(final OnRoomListCallback callback) {
        released = false;
        new HttpRequest().getRoomListRequest(new HttpCallback() {
            @Override
            public void success(Call call, Response response) {
                final List<MeetingRoomInfo> rooms = new ArrayList<>();
                try {
                    RoomListResult result = new Gson().fromJson(response.body().string(), RoomListResult.class);
                    if (result != null && result.roomList != null) {
                        rooms.addAll(result.roomList);
                    }
                } catch (Exception e) {
                    answer(() -> callback.onRoomListFail(2000));
                    return;
                }
                answer(() -> {
                    if (rooms.isEmpty()) {
                        callback.onRoomListFail(ERROR_NO_ROOM);
                    } else {
                        callback.onRoomList(rooms);
                    }
                });
            }

            @Override
            public void fail(Call call, int error) {
                answer(() -> callback.onRoomListFail(error));
            }
        }, null, 1);
    }

    private void answer(Runnable answer) {
        uiHandler.post(() -> {
            if (!released) {
                answer.run();
            }
        });
    }

    /** Drops the answers still to come, then tells the callback. */
    public void release(OnReleasedCallback callback) {
        released = true;
        uiHandler.post(callback::onReleased);
    }
}
