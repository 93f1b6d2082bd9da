// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.ChatMsgInfo;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;

/** What happens in the room, told on the engine's thread. */
public interface MeetingRoomConfStateNotify {
    void onUserEnter(RoomUserInfo user);

    void onUserExit(RoomUserInfo user);

    void onUserSpeechState(RoomUserInfo user);

    void onUserMainSpeakerState(RoomUserInfo user);

    void onUserVideoState(RoomUserInfo user, byte mediaID);

    void onUserNickName(RoomUserInfo user);

    void onChatMsg(ChatMsgInfo msg);

    void onRoomWndState(RoomWndState state);

    void onWhiteBoardCreated(long boardID, String name);

    void onWhiteBoardClosed(long boardID);

    void onQuickRollCall(long srcUserID, String guid, long countdown);

    /** A user started, paused or stopped sharing a media file (see RoomUserInfo). */
    void onUserMediaShareState(RoomUserInfo user);

    /** The chair forbade (or allowed again) the room's chat. */
    void onChatForbidden(boolean forbidden);

    /** The connection to the room: one of MeetingRoomConfState's CONNECT_ states. */
    void onConnectState(int state);
}
