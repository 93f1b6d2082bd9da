// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.VideoChannel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The room's users, the local one first; each has one camera channel. Users are numbered from 1
 * in the order they join.
 */
public class UserManager {
    private static UserManager instance;

    private final Map<Long, RoomUserInfo> users = new LinkedHashMap<>();
    private RoomUserInfo localUser;
    private long nextUserID = 1;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public synchronized RoomUserInfo getLocalUser() {
        if (localUser == null) {
            localUser = newUser(null);
        }
        return localUser;
    }

    public synchronized RoomUserInfo getUserById(long userID) {
        return users.get(userID);
    }

    public synchronized List<RoomUserInfo> getUsers() {
        return new ArrayList<>(users.values());
    }

    /** A new room: only the local user, under the given name. */
    synchronized void resetRoom(String localNickName) {
        users.clear();
        localUser = newUser(localNickName);
    }

    synchronized RoomUserInfo addUser(String nickName) {
        return newUser(nickName);
    }

    synchronized void removeUser(long userID) {
        users.remove(userID);
    }

    private RoomUserInfo newUser(String nickName) {
        RoomUserInfo user = new RoomUserInfo();
        user.userID = nextUserID++;
        user.nickName = nickName == null ? String.valueOf(user.userID) : nickName;
        VideoChannel camera = new VideoChannel();
        camera.id = 0;
        camera.name = "Camera";
        user.vclmgr.getChannelList().add(camera);
        users.put(user.userID, user);
        return user;
    }
}
