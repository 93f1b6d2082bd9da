package com.drabefen.manager.model;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.nativeapi.adaptor.ChatMsgInfo;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The meeting's chat: the messages of this meeting, sending, and the listeners of new ones.
 */
public class ChatModel {

    /** The receiver id of a message to everyone. */
    public static final long USER_ID_SEND_MSG_TO_ALL = 0;

    /** Told of each new message, on the main thread. */
    public interface ChatMsgListener {
        void onChatMsg(ChatMsgInfo msg);
    }

    /** Told, on the main thread, when the chair forbids the chat or allows it again. */
    public interface ChatForbiddenListener {
        void onChatForbidden(boolean forbidden);
    }

    private static final ChatModel instance = new ChatModel();

    private final List<ChatMsgInfo> msgs = new ArrayList<>();
    private final List<ChatMsgListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private ChatForbiddenListener chatForbiddenListener;

    public static ChatModel getInstance() {
        return instance;
    }

    /** Sends a message; false when not in a room. */
    public boolean sendMsg(long dstUserId, String text) {
        MeetingRoomConfState room = MeetingModel.getInstance().getRoom();
        if (room == null) {
            return false;
        }
        room.sendChatMsg(dstUserId, text);
        return true;
    }

    public synchronized List<ChatMsgInfo> getChatMsgs() {
        return new ArrayList<>(msgs);
    }

    public void addChatMsgListener(ChatMsgListener listener) {
        listeners.add(listener);
    }

    public void removeChatMsgListener(ChatMsgListener listener) {
        listeners.remove(listener);
    }

    /** A message reached the room (told by the room). */
    void onChatMsg(final ChatMsgInfo msg) {
        synchronized (this) {
            msgs.add(msg);
        }
        uiHandler.post(() -> {
            for (ChatMsgListener listener : listeners) {
                listener.onChatMsg(msg);
            }
        });
    }

    public boolean isChatForbidden() {
        MeetingRoomConfState room = MeetingModel.getInstance().getRoom();
        return room != null && room.isChatForbidden();
    }

    public void setChatForbiddenListener(ChatForbiddenListener listener) {
        chatForbiddenListener = listener;
    }

    void onChatForbidden(final boolean forbidden) {
        uiHandler.post(() -> {
            if (chatForbiddenListener != null) {
                chatForbiddenListener.onChatForbidden(forbidden);
            }
        });
    }

    synchronized void clear() {
        msgs.clear();
    }
}
