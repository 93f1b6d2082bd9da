package com.drabefen.manager.share;

import com.drabefen.nativeapi.adaptor.RoomWndState;

/**
 * One shared thing of the room: a white board, the received screen (id 1) or the media share
 * (id 2).
 */
public class BaseShareBean {

    private final long id;
    private final String name;
    private final RoomWndState.DataType type;

    public BaseShareBean(long id, String name, RoomWndState.DataType type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public RoomWndState.DataType getType() {
        return type;
    }
}
