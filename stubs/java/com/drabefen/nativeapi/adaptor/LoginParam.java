// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.adaptor;

public class LoginParam {
    /** A client that never entered a room has nothing to re-enter. */
    public boolean exitNormalOnMeetingRoom = true;
    public long loginRoomID;
    public boolean setServerAddr;
    public String lastServerAddr;
}
