package com.drabefen.manager.share;

import com.drabefen.nativeapi.adaptor.RoomWndState;

/**
 * A white board of the room; at most one is shown.
 */
public class WhiteBoard extends BaseShareBean {

    boolean show;

    WhiteBoard(long id, String name) {
        super(id, name, RoomWndState.DataType.DATA_TYPE_WHITEBOARD);
    }

    public boolean isShow() {
        return show;
    }
}
