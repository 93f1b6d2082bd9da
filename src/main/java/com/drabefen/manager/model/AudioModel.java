package com.drabefen.manager.model;

import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

/**
 * The users' speech (microphone) states.
 */
public class AudioModel {

    private static final AudioModel instance = new AudioModel();

    public static AudioModel getInstance() {
        return instance;
    }

    /**
     * Asks for the right to speak for a user who has none, and gives it up otherwise (own, or
     * another's when the local user may control the others).
     */
    public void broadcastAudio(BaseUser user) {
        MeetingRoomConfState room = MeetingModel.getInstance().getRoom();
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (room == null || user == null || localUser == null
                || (!user.isLocalUser() && !localUser.checkControlRemotePermission())) {
            return;
        }
        room.userSpeechState(user.getUserID(), user.isSpeechNone() ? (byte) 1 : (byte) 0);
    }
}
