// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.adaptor;

public class RoomUserInfo {
    public long userID;
    public VideoChannelManager vclmgr = new VideoChannelManager();
    /** The user's data (share) right; 2 = granted. */
    public int dataState;
}
