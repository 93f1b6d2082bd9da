// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.interfaces;

/** Answers of ConfLogin, on the engine's thread; a result of 0 is success, see ConfLogin. */
public interface ConfLoginNotify {
    void onLoginResult(int result);

    void onEnterRoomResult(int result, MeetingRoomConfState room);
}
