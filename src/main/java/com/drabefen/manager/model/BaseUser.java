package com.drabefen.manager.model;

import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.VideoChannel;
import com.drabefen.nativeapi.adaptor.VideoChannelManager;
import com.drabefen.nativeapi.interfaces.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A user of the meeting, read from the engine's user record: role, rights and the speech,
 * main-speaker, video and share states (0 none, 1 applying, 2 done), and which of the user's
 * videos this client receives.
 */
public class BaseUser {

    private static final byte STATE_NONE = 0;
    private static final byte STATE_WAIT = 1;
    private static final byte STATE_DONE = 2;

    private final RoomUserInfo info;
    private final Map<Byte, Byte> recvVideoStates = new HashMap<>();

    BaseUser(RoomUserInfo info) {
        this.info = info;
    }

    public long getUserID() {
        return info.userID;
    }

    public String getNickName() {
        return info.nickName;
    }

    public boolean isLocalUser() {
        return info.userID == UserManager.getInstance().getLocalUser().userID;
    }

    public boolean isChair() {
        return info.userRight == 1;
    }

    public boolean isAttender() {
        return info.userRight == 2;
    }

    public boolean isListener() {
        return info.userRight == 3;
    }

    public boolean isTelephoneUser() {
        return info.terminalType == 1;
    }

    /** The chair, or the main speaker, holds the room's highest right. */
    public boolean checkHighestPermission() {
        return isChair() || isMainSpeakerDone();
    }

    /** Whether this user may switch the microphones and cameras of others. */
    public boolean checkControlRemotePermission() {
        return checkHighestPermission();
    }

    /** A listener neither speaks nor shows video. */
    public boolean checkAudioPermission() {
        return !isListener();
    }

    public boolean checkVideoPermission() {
        return !isListener();
    }

    public boolean isAudioDeviceConnected() {
        return info.audioDevice == 1;
    }

    public boolean isVideoDeviceConnected() {
        return info.vclmgr.getChannelCount() > 0;
    }

    /** Whether this client receives (shows) one of the user's videos. */
    public boolean hasWatchVideo() {
        return recvVideoStates.containsValue(STATE_DONE);
    }

    public void updateUserInfoRecvVideoState(byte mediaId, byte state) {
        recvVideoStates.put(mediaId, state);
    }

    public boolean isSpeechNone() {
        return info.speechState == STATE_NONE;
    }

    public boolean isSpeechWait() {
        return info.speechState == STATE_WAIT;
    }

    public boolean isSpeechDone() {
        return info.speechState == STATE_DONE;
    }

    public boolean isMainSpeakerNone() {
        return info.mainSpeakerState == STATE_NONE;
    }

    public boolean isMainSpeakerWait() {
        return info.mainSpeakerState == STATE_WAIT;
    }

    public boolean isMainSpeakerDone() {
        return info.mainSpeakerState == STATE_DONE;
    }

    /** Whether one of the user's cameras is broadcast. */
    public boolean isVideoDone() {
        for (VideoChannel channel : getVideoChannelList()) {
            if (isVideoChannelDone(channel.id)) {
                return true;
            }
        }
        return false;
    }

    public boolean isVideoNone() {
        return !isVideoDone();
    }

    public boolean isVideoChannelDone(byte mediaId) {
        return info.vclmgr.getChannelState(mediaId) == STATE_DONE;
    }

    public boolean isVncNone() {
        return info.vncState == STATE_NONE;
    }

    public boolean isMediaShareNone() {
        return info.mediaShareState == STATE_NONE;
    }

    public List<VideoChannel> getVideoChannelList() {
        return info.vclmgr.getChannelList();
    }

    public VideoChannelManager getVideoManager() {
        return info.vclmgr;
    }

    RoomUserInfo getRoomUserInfo() {
        return info;
    }
}
