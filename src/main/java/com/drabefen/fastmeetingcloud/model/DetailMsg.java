package com.drabefen.fastmeetingcloud.model;

/**
 * A chat message as the chat list shows it: its title (sender and time), its text, and whether the
 * local user sent it (shown on the right).
 */
public class DetailMsg {
    public String msgTitle;
    public String msgContent;
    public boolean isSend;
}
