package com.drabefen.manager.share;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.manager.model.MeetingModel;
import com.drabefen.nativeapi.interfaces.ConfLogin;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Opening, showing and closing the room's white boards. Observers get, on the main thread, a map
 * of "event" (2 opened, 3 shown, 7 closed) and "wbid" (the board).
 */
public class WhiteBoardModel extends Observable {

    public static final long EVENT_OPENED = 2;
    public static final long EVENT_SHOWN = 3;
    public static final long EVENT_CLOSED = 7;

    private static final WhiteBoardModel instance = new WhiteBoardModel();

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private boolean needPromptSaveWB = true;
    private boolean saveWB;

    public static WhiteBoardModel getInstance() {
        return instance;
    }

    /** Opens a new white board for the room. */
    public void openWb() {
        openWb(null);
    }

    /** Opens a new white board for the room, showing the room's document docGuid when not null. */
    public void openWb(String docGuid) {
        MeetingRoomConfState room = ConfLogin.getInstance().getCurrentRoom();
        if (room != null && !WhiteBoardManager.isFull()) {
            room.createWhiteBoard(docGuid);
        }
    }

    /** Closes the board, saved among the room's documents when setSaveWB asked for it. */
    public void closeWb(long boardId) {
        MeetingRoomConfState room = ConfLogin.getInstance().getCurrentRoom();
        if (room != null) {
            room.closeWhiteBoard(boardId, saveWB);
        }
    }

    /** Makes the board the shown one of the room. */
    public void activeWb(long boardId) {
        ShareBeanManager.setActive(boardId);
        notifyBoard(EVENT_SHOWN, boardId);
    }

    public void setWhiteboardIsShowing(long boardId) {
        for (BaseShareBean bean : WhiteBoardManager.getWhiteBoards()) {
            ((WhiteBoard) bean).show = bean.getId() == boardId;
        }
    }

    public boolean isNeedPromptSaveWB() {
        return needPromptSaveWB;
    }

    public void setNeedPromptSaveWB(boolean needPromptSaveWB) {
        this.needPromptSaveWB = needPromptSaveWB;
    }

    /** Whether the next board closed is saved (with the pen's strokes) first. */
    public void setSaveWB(boolean saveWB) {
        this.saveWB = saveWB;
    }

    /** The room opened a board (told by the room): it is shown at once. */
    public void onWhiteBoardCreated(long boardId, String name) {
        ShareBeanManager.add(new WhiteBoard(boardId, name));
        setWhiteboardIsShowing(boardId);
        ShareBeanManager.setActive(boardId);
        notifyBoard(EVENT_OPENED, boardId);
        MeetingModel.getInstance().broadcastWbLayout(MeetingModel.DataActive.DATA_WHITEBOARD);
    }

    public void onWhiteBoardClosed(long boardId) {
        ShareBeanManager.remove(boardId);
        notifyBoard(EVENT_CLOSED, boardId);
    }

    private void notifyBoard(long event, long boardId) {
        final Map<String, Long> data = new HashMap<>();
        data.put("event", event);
        data.put("wbid", boardId);
        uiHandler.post(() -> {
            setChanged();
            notifyObservers(data);
        });
    }
}
