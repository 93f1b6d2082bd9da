// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.ChatMsgInfo;
import com.drabefen.nativeapi.adaptor.FileListItem;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * One entered room: what its users do goes to the meeting server, which tells every user of the
 * room. The stand-in's server grants a speech request at once, the main speaker's place to the
 * first who asks (the others wait), and answers on the engine's thread.
 */
public class MeetingRoomConfState {
    /** The connection to the room broke and the engine is connecting again. */
    public static final int CONNECT_RECONNECTING = 1;
    public static final int CONNECT_RECONNECTED = 2;
    /** The room was closed, or the local user was put out of it: the room is left. */
    public static final int CONNECT_ROOM_CLOSED = 3;
    public static final int CONNECT_KICKED = 4;

    /** The guid of the documents' root folder. */
    private static final String ROOT_DIR_GUID = "00000000,0000,0000,00,00,00,00,00,00,00,00";

    private final RoomInfo roomInfo;
    private MeetingRoomConfStateNotify notify;
    private RoomWndState roomWndState = new RoomWndState();
    private long nextBoardID = 10;
    private final Map<String, Set<Long>> rollCallAcks = new HashMap<>();
    private final List<FileListItem> documents = new ArrayList<>();
    private boolean closed;
    private boolean chatForbidden;

    MeetingRoomConfState(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public synchronized void setNotify(MeetingRoomConfStateNotify notify) {
        this.notify = notify;
    }

    public synchronized RoomWndState getRoomWndState() {
        return roomWndState;
    }

    /** Keeps the layout the main speaker sent as the room's layout and tells the room. */
    public synchronized void wndState(final RoomWndState state, boolean broadcast) {
        roomWndState = state;
        if (broadcast) {
            tell(n -> n.onRoomWndState(state));
        }
    }

    /** Opens (2) or closes (0) a user's video channel. */
    public void userVideoState(long userID, final byte mediaID, byte state) {
        final RoomUserInfo user = UserManager.getInstance().getUserById(userID);
        if (user == null) {
            return;
        }
        user.vclmgr.setChannelState(mediaID, state);
        tell(n -> n.onUserVideoState(user, mediaID));
    }

    /** Renames a user. */
    public void userNickName(long userID, String nickName) {
        final RoomUserInfo user = UserManager.getInstance().getUserById(userID);
        if (user == null) {
            return;
        }
        user.nickName = nickName;
        tell(n -> n.onUserNickName(user));
    }

    /** Asks for (1) or gives up (0) the right to speak; a request is granted at once. */
    public void userSpeechState(long userID, byte state) {
        final RoomUserInfo user = UserManager.getInstance().getUserById(userID);
        if (user == null) {
            return;
        }
        user.speechState = state == 0 ? 0 : (byte) 2;
        tell(n -> n.onUserSpeechState(user));
    }

    /**
     * Asks for (1) or gives up (0) the main speaker's place. It is granted when nobody holds it;
     * when its holder gives it up, the first one waiting gets it.
     */
    public synchronized void userMainSpeakerState(long userID, byte state) {
        RoomUserInfo user = UserManager.getInstance().getUserById(userID);
        if (user == null) {
            return;
        }
        RoomUserInfo holder = null;
        RoomUserInfo waiting = null;
        for (RoomUserInfo other : UserManager.getInstance().getUsers()) {
            if (other.mainSpeakerState == 2) {
                holder = other;
            } else if (other.mainSpeakerState == 1 && other != user && waiting == null) {
                waiting = other;
            }
        }
        if (state != 0) {
            user.mainSpeakerState = holder == null || holder == user ? (byte) 2 : (byte) 1;
            tellMainSpeaker(user);
        } else {
            boolean wasHolder = user.mainSpeakerState == 2;
            user.mainSpeakerState = 0;
            tellMainSpeaker(user);
            if (wasHolder && waiting != null) {
                waiting.mainSpeakerState = 2;
                tellMainSpeaker(waiting);
            }
        }
    }

    /** The main speaker holds the data (share) right. */
    private void tellMainSpeaker(final RoomUserInfo user) {
        user.dataState = user.mainSpeakerState == 2 ? 2 : 0;
        tell(n -> n.onUserMainSpeakerState(user));
    }

    /** Sends a chat message from the local user; the room hands it to everyone, the sender too. */
    public void sendChatMsg(long dstUserID, String text) {
        receiveChatMsg(UserManager.getInstance().getLocalUser().userID, dstUserID, text);
    }

    /** A message from a user of the room (a test sends one for a remote user). */
    public void receiveChatMsg(long srcUserID, long dstUserID, String text) {
        final ChatMsgInfo msg = new ChatMsgInfo();
        msg.srcUserID = srcUserID;
        msg.dstUserID = dstUserID;
        msg.text = text;
        msg.time = System.currentTimeMillis();
        tell(n -> n.onChatMsg(msg));
    }

    /** A remote user enters the room (a test's call). */
    public RoomUserInfo addRemoteUser(String nickName) {
        final RoomUserInfo user = UserManager.getInstance().addUser(nickName);
        tell(n -> n.onUserEnter(user));
        return user;
    }

    public void removeUser(long userID) {
        final RoomUserInfo user = UserManager.getInstance().getUserById(userID);
        if (user == null) {
            return;
        }
        UserManager.getInstance().removeUser(userID);
        tell(n -> n.onUserExit(user));
    }

    /**
     * Opens a new white board, named by its number among the room's boards; one that shows a
     * document of the room (docGuid not null) is named by the document.
     */
    public synchronized long createWhiteBoard(String docGuid) {
        final long boardID = nextBoardID++;
        String name = String.valueOf(boardID - 9);
        for (FileListItem item : documents) {
            if (item.guid.equals(docGuid)) {
                name = item.fileDisplayName;
            }
        }
        final String boardName = name;
        tell(n -> n.onWhiteBoardCreated(boardID, boardName));
        return boardID;
    }

    /** Closes a board; a saved one stays, as a picture, in the root folder of the room's documents. */
    public void closeWhiteBoard(final long boardID, boolean save) {
        if (save) {
            synchronized (this) {
                addDocument("WhiteBoard" + (boardID - 9) + ".png", ROOT_DIR_GUID, 1);
            }
        }
        tell(n -> n.onWhiteBoardClosed(boardID));
    }

    /** A user starts a roll call that every other user answers within the countdown (seconds). */
    public String startQuickRollCall(long srcUserID, long countdown) {
        final String guid = UUID.randomUUID().toString();
        rollCallAcks.put(guid, new HashSet<Long>());
        tell(n -> n.onQuickRollCall(srcUserID, guid, countdown));
        return guid;
    }

    public synchronized void quickRollCallAck(long userID, long srcUserID, String guid) {
        Set<Long> acks = rollCallAcks.get(guid);
        if (acks != null) {
            acks.add(userID);
        }
    }

    /** The chair forbids (or allows again) everyone's chat (a test's call for a remote chair). */
    public synchronized void forbidChat(final boolean forbidden) {
        chatForbidden = forbidden;
        tell(n -> n.onChatForbidden(forbidden));
    }

    public synchronized boolean isChatForbidden() {
        return chatForbidden;
    }

    /**
     * A user shares a media file (type 0 a video, 1 an audio file), paused or playing, or stops
     * (a test's call for a remote user); the room shows the share while it lasts.
     */
    public void shareMedia(long userID, byte type, boolean paused, boolean sharing) {
        final RoomUserInfo user = UserManager.getInstance().getUserById(userID);
        if (user == null) {
            return;
        }
        user.mediaShareState = sharing ? (byte) 2 : 0;
        user.mediaShareType = type;
        user.mediaSharePaused = paused;
        tell(n -> n.onUserMediaShareState(user));
        RoomWndState state;
        synchronized (this) {
            state = roomWndState;
            state.layoutType = 0;
            state.activeDataType = (sharing ? RoomWndState.DataType.DATA_TYPE_MEDIASHARE
                    : RoomWndState.DataType.DATA_TYPE_WHITEBOARD).ordinal();
        }
        wndState(state, true);
    }

    /**
     * The connection to the server: lost (the engine tries again), back, the room closed by its
     * chair or the local user put out by the chair (a test's call).
     */
    public void connectState(final int state) {
        tell(n -> n.onConnectState(state));
    }

    /** Whether the user answered the roll call (what its starter sees). */
    public synchronized boolean hasAnsweredRollCall(String guid, long userID) {
        Set<Long> acks = rollCallAcks.get(guid);
        return acks != null && acks.contains(userID);
    }

    /** The room's documents (the server keeps what its users upload). */
    public synchronized List<FileListItem> getDocuments() {
        return new ArrayList<>(documents);
    }

    /** Uploads a local file into a folder of the room's documents; its guid. */
    public synchronized String uploadDocument(String path, String dirGuid) {
        return addDocument(new File(path).getName(), dirGuid, 1);
    }

    /** Makes a folder among the room's documents (a test's call for a remote user); its guid. */
    public synchronized String createFolder(String name, String dirGuid) {
        return addDocument(name, dirGuid, 0);
    }

    private String addDocument(String name, String dirGuid, int fileType) {
        FileListItem item = new FileListItem();
        item.guid = UUID.randomUUID().toString();
        item.guidParent = dirGuid;
        item.fileDisplayName = name;
        item.fileType = fileType;
        item.fileExName = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        documents.add(item);
        return item.guid;
    }

    /** The local user leaves: nothing more is told. */
    synchronized void close() {
        closed = true;
        notify = null;
    }

    private interface Call {
        void on(MeetingRoomConfStateNotify notify);
    }

    private void tell(final Call call) {
        MeetingCore.post(() -> {
            MeetingRoomConfStateNotify current;
            synchronized (MeetingRoomConfState.this) {
                current = closed ? null : notify;
            }
            if (current != null) {
                call.on(current);
            }
        });
    }
}
