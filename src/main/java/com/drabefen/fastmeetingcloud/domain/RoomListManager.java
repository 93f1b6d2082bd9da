package com.drabefen.fastmeetingcloud.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms of the account's room list, as loaded last.
 */
public class RoomListManager {

    private static final List<MeetingRoomInfo> roomList = new ArrayList<>();

    public static synchronized List<MeetingRoomInfo> getRoomList() {
        return new ArrayList<>(roomList);
    }

    /** Replaces the list with the rooms loaded now. */
    public static synchronized void addAll(List<MeetingRoomInfo> rooms) {
        roomList.clear();
        roomList.addAll(rooms);
    }
}
