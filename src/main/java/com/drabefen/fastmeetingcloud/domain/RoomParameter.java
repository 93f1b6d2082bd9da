/*
 * Read-only holder of the values a room is created or edited with. Its room id is text, unlike the
 * long id of a listed room.
 */
package com.drabefen.fastmeetingcloud.domain;

/**
 * What a room is created or edited with.
 */
public class RoomParameter {

    private String roomId;
    private String roomName;
    /** 1 by password, 2 anonymous (0 is not a valid mode). */
    private int loginType;
    private int maxUserCount;
    /**
     * Each password has its own on/off flag. The class keeps the flag and the text as given and
     * does not tie one to the other.
     */
    private boolean enableChairPassword;
    private String chairPassword;
    private boolean enableMeetingPassword;
    private String roomPassword;

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getLoginType() {
        return loginType;
    }

    public int getMaxUserCount() {
        return maxUserCount;
    }

    public boolean isEnableChairPassword() {
        return enableChairPassword;
    }

    public String getChairPassword() {
        return chairPassword;
    }

    public boolean isEnableMeetingPassword() {
        return enableMeetingPassword;
    }

    public String getRoomPassword() {
        return roomPassword;
    }
}
