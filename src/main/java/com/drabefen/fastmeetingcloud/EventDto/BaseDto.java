package com.drabefen.fastmeetingcloud.EventDto;

/**
 * An event on the bus: its type (such as 213 quit the room) and an optional value.
 */
public class BaseDto {

    private final int type;
    private final Object value;

    public BaseDto(int type) {
        this(type, null);
    }

    public BaseDto(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public int getIntValue() {
        return (Integer) value;
    }
}
