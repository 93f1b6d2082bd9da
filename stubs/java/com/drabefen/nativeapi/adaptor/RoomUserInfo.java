// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.adaptor;

/** A user in the room, as the engine reports it. */
public class RoomUserInfo {
    public long userID;
    public String nickName;
    /** 1 chair, 2 attender, 3 listener. */
    public byte userRight = 2;
    /** 1 a telephone terminal, 0 a client. */
    public byte terminalType;
    /** 1 when a microphone is connected. */
    public byte audioDevice = 1;
    /** Speech and main-speaker states: 0 none, 1 applying, 2 granted. */
    public byte speechState;
    public byte mainSpeakerState;
    /** Screen (vnc) and media share states: 0 none. */
    public byte vncState;
    public byte mediaShareState;
    /** The media shared: 0 a video, 1 an audio file; and whether its playing is paused. */
    public byte mediaShareType;
    public boolean mediaSharePaused;
    public VideoChannelManager vclmgr = new VideoChannelManager();
    /** The user's data (share) right; 2 = granted. */
    public int dataState;
}
