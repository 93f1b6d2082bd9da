/*
 * Read-only view of one room: its id, its name, its attendee count against its cap, and its node
 * id. The class has no setters and no constructor, so its fields keep 0 or null unless they are
 * filled from outside it.
 */
package com.drabefen.fastmeetingcloud.domain;

/**
 * A meeting room as the meeting server lists it.
 */
public class MeetingRoomInfo {

    private long roomId;
    private String roomName;
    private int curUserCount;
    private int maxUserCount;
    private String roomNodeId;

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getCurUserCount() {
        return curUserCount;
    }

    public int getMaxUserCount() {
        return maxUserCount;
    }

    public String getRoomNodeId() {
        return roomNodeId;
    }
}
