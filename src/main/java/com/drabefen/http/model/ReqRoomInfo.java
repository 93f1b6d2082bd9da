/*
 * Describes a meeting room to create or update: its id, name, verification mode, user limit, and
 * two optional passwords, each paired with its own flag string.
 */
package com.drabefen.http.model;

/**
 * A room to create or change.
 */
public class ReqRoomInfo {

    /**
     * The id is an int, so an unset id reads 0.
     */
    private int roomId;
    private String roomName;
    private String verifyMode;
    private int maxUserCount;
    private String ifRoomPwd;
    private String password;
    private String ifChairPwd;
    private String chairPassword;

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getVerifyMode() {
        return verifyMode;
    }

    public int getMaxUserCount() {
        return maxUserCount;
    }

    public String getIfRoomPwd() {
        return ifRoomPwd;
    }

    public String getPassword() {
        return password;
    }

    public String getIfChairPwd() {
        return ifChairPwd;
    }

    public String getChairPassword() {
        return chairPassword;
    }
}
