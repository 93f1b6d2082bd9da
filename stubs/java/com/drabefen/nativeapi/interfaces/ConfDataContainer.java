// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.adaptor.RoomInfo;

import java.util.HashMap;
import java.util.Map;

/** The engine's run-time data: the cached login and network parameters and the rooms. */
public class ConfDataContainer {
    private static ConfDataContainer instance;

    private final Map<Long, RoomInfo> rooms = new HashMap<>();
    private LoginParam loginParam;
    private NetworkParam networkParam;

    public static synchronized ConfDataContainer getInstance() {
        if (instance == null) {
            instance = new ConfDataContainer();
        }
        return instance;
    }

    /** The room the cached login names; null before a login is cached. */
    public synchronized RoomInfo getCurrentRoomInfo() {
        if (loginParam == null) {
            return null;
        }
        return getRoomInfo(loginParam.loginRoomID);
    }

    /** The server's room of that number, made (named by its number) when first asked for. */
    public synchronized RoomInfo getRoomInfo(long roomID) {
        RoomInfo room = rooms.get(roomID);
        if (room == null) {
            room = new RoomInfo();
            room.roomID = roomID;
            room.roomName = String.valueOf(roomID);
            rooms.put(room.roomID, room);
        }
        return room;
    }

    /** The cached login parameters; the stored ones until a login is cached. */
    public synchronized LoginParam getLoginInfoFromCache() {
        if (loginParam == null) {
            loginParam = ConfConfig.getInstance().readLoginParam();
        }
        return loginParam;
    }

    public synchronized void setLoginInfoToCache(LoginParam loginParam) {
        this.loginParam = loginParam;
    }

    public synchronized void setLoginNetworkParamToCache(NetworkParam networkParam) {
        this.networkParam = networkParam;
    }
}
