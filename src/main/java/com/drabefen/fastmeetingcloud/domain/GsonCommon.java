package com.drabefen.fastmeetingcloud.domain;

/**
 * The meeting server's answer about one room: {"roomInfo": {...}}.
 */
public class GsonCommon {

    private MeetingRoomInfo roomInfo;

    public MeetingRoomInfo getRoomInfo() {
        return roomInfo;
    }
}
