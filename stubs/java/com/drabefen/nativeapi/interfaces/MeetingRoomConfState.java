// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;

/** Sends the room's layout and the users' video states to the meeting server. */
public class MeetingRoomConfState {
    private RoomWndState roomWndState;

    /** Keeps the layout the main speaker sent as the room's layout. */
    public synchronized void wndState(RoomWndState state, boolean broadcast) {
        roomWndState = state;
    }

    /** Opens (2) or closes (0) a user's video channel. */
    public void userVideoState(long userID, byte mediaID, byte state) {
        RoomUserInfo user = UserManager.getInstance().getLocalUser();
        if (user.userID == userID) {
            user.vclmgr.setChannelState(mediaID, state);
        }
    }
}
