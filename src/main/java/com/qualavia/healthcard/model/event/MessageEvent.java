/*
 * Both fields are set only in the constructor and have no setters, so an event never changes after
 * it is built.
 */
package com.qualavia.healthcard.model.event;

/**
 * EventBus消息：事件码 + 内容（JSON）
 */
public class MessageEvent {
    private int code;
    private String message;

    public MessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
