/*
 * Routes each callback of the engine's room to the model it concerns: users entering, leaving or
 * changing state update UserModel and VideoModel and then notify UserModel's listeners, while
 * chat, layout, whiteboards, roll calls, media sharing, chat forbidding and the connection state
 * go to ChatModel, MeetingModel, WhiteBoardModel or MediaShareModel. The constructor registers
 * this object on the room that MeetingModel holds at that moment, so the room must already be
 * entered. releaseObj takes the registration back.
 */
package com.drabefen.manager.model;

import android.app.Activity;

import com.drabefen.manager.share.MediaShareModel;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.nativeapi.adaptor.ChatMsgInfo;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfStateNotify;
import com.drabefen.nativeapi.interfaces.UserManager;

import java.lang.ref.WeakReference;

/**
 * The room's callbacks while its screen is open: each goes to the model it concerns. Made by the
 * meeting room screen, which releases it when it closes.
 */
public class MeetingRoomNotify implements MeetingRoomConfStateNotify {

    private final WeakReference<Activity> activity;
    private final MeetingRoomConfState room;

    /**
     * The room is read only once; if MeetingModel has no room yet, nothing is registered and no
     * videos are added.
     */
    public MeetingRoomNotify(WeakReference<Activity> activity) {
        this.activity = activity;
        room = MeetingModel.getInstance().getRoom();
        if (room != null) {
            room.setNotify(this);
            // the videos of those already in the room
            for (RoomUserInfo user : UserManager.getInstance().getUsers()) {
                VideoModel.getInstance().addVideoByUser(user);
            }
        }
    }

    public void releaseObj() {
        // Matches the constructor: with no room captured there is no registration to undo.
        if (room != null) {
            room.setNotify(null);
        }
        activity.clear();
    }

    @Override
    public void onUserEnter(RoomUserInfo info) {
        // The user is stored before any notification, so listeners that look the user up by id
        // find them, and the count already includes them.
        BaseUser user = UserModel.getInstance().addUser(info);
        UserModel.getInstance().notifyUserState(UserHelper.STATE_USER_ENTER, user);
        UserModel.getInstance().notifyUserCount();
        VideoModel.getInstance().addVideoByUser(info);
    }

    @Override
    public void onUserExit(RoomUserInfo info) {
        // The video is dropped before the user; notifications follow only for a user the model
        // knew, so a second exit for the same id sends nothing.
        VideoModel.getInstance().removeVideoByUser(info.userID);
        BaseUser user = UserModel.getInstance().removeUser(info.userID);
        if (user != null) {
            UserModel.getInstance().notifyUserState(UserHelper.STATE_USER_EXIT, user);
            UserModel.getInstance().notifyUserCount();
        }
    }

    @Override
    public void onUserSpeechState(RoomUserInfo info) {
        notifyUserState(UserHelper.STATE_SPEECH, info);
    }

    @Override
    public void onUserMainSpeakerState(RoomUserInfo info) {
        // VideoModel hears of the main-speaker change before the user-state listeners do.
        BaseUser user = UserModel.getInstance().getUserById(info.userID);
        if (user != null) {
            VideoModel.getInstance().onMainSpeakChange(user);
        }
        notifyUserState(UserHelper.STATE_MAIN_SPEAKER, info);
    }

    @Override
    public void onUserVideoState(RoomUserInfo info, byte mediaID) {
        // State 2 is the done state that BaseUser uses, meaning the channel is broadcast; none or
        // applying both remove the channel's video.
        if (info.vclmgr.getChannelState(mediaID) == 2) {
            VideoModel.getInstance().addVideoById(info.userID, mediaID);
        } else {
            VideoModel.getInstance().removeVideoById(info.userID, mediaID);
        }
        notifyUserState(UserHelper.STATE_VIDEO, info);
    }

    @Override
    public void onUserNickName(RoomUserInfo info) {
        notifyUserState(UserHelper.STATE_NICK_NAME, info);
    }

    /**
     * Events for a user that UserModel does not hold are dropped without notifying anyone.
     */
    private void notifyUserState(int kind, RoomUserInfo info) {
        BaseUser user = UserModel.getInstance().getUserById(info.userID);
        if (user != null) {
            UserModel.getInstance().notifyUserState(kind, user);
        }
    }

    @Override
    public void onChatMsg(ChatMsgInfo msg) {
        ChatModel.getInstance().onChatMsg(msg);
    }

    @Override
    public void onRoomWndState(RoomWndState state) {
        MeetingModel.getInstance().onRoomWndState(state);
    }

    @Override
    public void onWhiteBoardCreated(long boardID, String name) {
        WhiteBoardModel.getInstance().onWhiteBoardCreated(boardID, name);
    }

    @Override
    public void onWhiteBoardClosed(long boardID) {
        WhiteBoardModel.getInstance().onWhiteBoardClosed(boardID);
    }

    @Override
    public void onQuickRollCall(long srcUserID, String guid, long countdown) {
        MeetingModel.getInstance().onQuickRollCall(srcUserID, guid, countdown);
    }

    @Override
    public void onUserMediaShareState(RoomUserInfo info) {
        // Media share changes of unknown users are ignored.
        BaseUser user = UserModel.getInstance().getUserById(info.userID);
        if (user != null) {
            MediaShareModel.getInstance().onMediaShareState(user, info.mediaShareType, info.mediaSharePaused);
        }
    }

    @Override
    public void onChatForbidden(boolean forbidden) {
        ChatModel.getInstance().onChatForbidden(forbidden);
    }

    @Override
    public void onConnectState(int state) {
        MeetingModel.getInstance().onConnectState(state);
    }
}
