// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.adaptor;

public class RoomInfo {
    public long roomID;
    public String roomName;
    /** The password a room was created with ("" for none). */
    public String roomPassword = "";
    /** An audio-only room has no video. */
    public boolean audioOnly;
}
