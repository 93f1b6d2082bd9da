// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.VideoChannel;

/** The room's users; in the stand-in's room that is the local user, with one camera channel. */
public class UserManager {
    private static UserManager instance;

    private RoomUserInfo localUser;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public synchronized RoomUserInfo getLocalUser() {
        if (localUser == null) {
            localUser = new RoomUserInfo();
            // Users are numbered from 1 in the order they join.
            localUser.userID = 1;
            VideoChannel camera = new VideoChannel();
            camera.id = 0;
            camera.name = "Camera";
            localUser.vclmgr.getChannelList().add(camera);
        }
        return localUser;
    }
}
