package com.drabefen.manager.model;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;
import com.drabefen.nativeapi.interfaces.UserManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The users of the meeting the client is in, kept in step with the engine's room, and the
 * listeners of their changes.
 */
public class UserModel {

    private static UserModel instance;

    private final Map<Long, BaseUser> users = new LinkedHashMap<>();
    private final List<UserHelper.UserStateUpdateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<UserHelper.UserCountChangedListener> countListeners = new CopyOnWriteArrayList<>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static synchronized UserModel getInstance() {
        if (instance == null) {
            instance = new UserModel();
        }
        return instance;
    }

    /** Takes the room's users when the room is entered. */
    synchronized void initUsers(List<RoomUserInfo> roomUsers) {
        users.clear();
        for (RoomUserInfo info : roomUsers) {
            users.put(info.userID, new BaseUser(info));
        }
    }

    public synchronized BaseUser getLocalUser() {
        return users.get(UserManager.getInstance().getLocalUser().userID);
    }

    public synchronized BaseUser getUserById(long userId) {
        return users.get(userId);
    }

    public synchronized List<BaseUser> getUsers() {
        return new ArrayList<>(users.values());
    }

    public synchronized BaseUser getMainSpeakerUser() {
        for (BaseUser user : users.values()) {
            if (user.isMainSpeakerDone()) {
                return user;
            }
        }
        return null;
    }

    public synchronized int getOnlineUserNumber() {
        return users.size();
    }

    public synchronized boolean isUserInMeeting(BaseUser user) {
        return user != null && users.containsKey(user.getUserID());
    }

    /** The local user is no longer in a room (it was left, closed or the user was put out). */
    public boolean isLocalUserDisable() {
        return getLocalUser() == null;
    }

    /**
     * Asks for, or gives up, the main speaker's place of a user: the local user's own, or another's
     * when the local user may control the others.
     */
    public void dealMainSpeaker(BaseUser user) {
        MeetingRoomConfState room = MeetingModel.getInstance().getRoom();
        BaseUser localUser = getLocalUser();
        if (room == null || localUser == null
                || (!user.isLocalUser() && !localUser.checkControlRemotePermission())) {
            return;
        }
        room.userMainSpeakerState(user.getUserID(), user.isMainSpeakerNone() ? (byte) 1 : (byte) 0);
    }

    /** Renames a user: the local user, or another when the local user may control the others. */
    public void renameUser(BaseUser user, String nickName) {
        MeetingRoomConfState room = MeetingModel.getInstance().getRoom();
        BaseUser localUser = getLocalUser();
        if (room == null || localUser == null
                || (!user.isLocalUser() && !localUser.checkControlRemotePermission())) {
            return;
        }
        room.userNickName(user.getUserID(), nickName);
    }

    synchronized BaseUser addUser(RoomUserInfo info) {
        BaseUser user = new BaseUser(info);
        users.put(info.userID, user);
        return user;
    }

    synchronized BaseUser removeUser(long userId) {
        return users.remove(userId);
    }

    synchronized void clear() {
        users.clear();
    }

    /** Tells the listeners whose mask holds the kind, each on the thread it asked for. */
    void notifyUserState(final int kind, final BaseUser user) {
        for (final UserHelper.UserStateUpdateListener listener : stateListeners) {
            if ((listener.kindMask & kind) == 0) {
                continue;
            }
            if (listener.threadMode == UserHelper.UserStateUpdateListener.ThreadMode.MAIN) {
                uiHandler.post(() -> {
                    if (stateListeners.contains(listener)) {
                        listener.onUserStateUpdate(kind, user, new BaseUser[0]);
                    }
                });
            } else {
                listener.onUserStateUpdate(kind, user, new BaseUser[0]);
            }
        }
    }

    void notifyUserCount() {
        final int count = getOnlineUserNumber();
        uiHandler.post(() -> {
            for (UserHelper.UserCountChangedListener listener : countListeners) {
                listener.onUserCountChanged(count);
            }
        });
    }

    public void addUserStateUpdateListener(UserHelper.UserStateUpdateListener listener) {
        stateListeners.add(listener);
    }

    public void removeUserStateUpdateListener(UserHelper.UserStateUpdateListener listener) {
        stateListeners.remove(listener);
    }

    public void addUserCountChangedListener(UserHelper.UserCountChangedListener listener) {
        countListeners.add(listener);
    }

    public void removeUserCountChangedListener(UserHelper.UserCountChangedListener listener) {
        countListeners.remove(listener);
    }
}
