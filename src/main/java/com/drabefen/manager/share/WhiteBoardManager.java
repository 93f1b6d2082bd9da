package com.drabefen.manager.share;

import com.drabefen.nativeapi.adaptor.RoomWndState;

import java.util.List;

/**
 * The room's white boards (shared things of the white-board kind).
 */
public class WhiteBoardManager {

    /** The most white boards a room keeps open. */
    public static final int MAX_WHITE_BOARDS = 10;

    public static boolean isFull() {
        return getWhiteBoards().size() >= MAX_WHITE_BOARDS;
    }

    public static boolean isEmpty() {
        return getWhiteBoards().isEmpty();
    }

    public static WhiteBoard getById(long id) {
        BaseShareBean bean = ShareBeanManager.getById(id);
        return bean instanceof WhiteBoard ? (WhiteBoard) bean : null;
    }

    public static List<BaseShareBean> getWhiteBoards() {
        return ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_WHITEBOARD);
    }
}
