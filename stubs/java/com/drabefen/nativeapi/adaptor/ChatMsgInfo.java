// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.adaptor;

/** One chat message; dstUserID 0 is sent to everyone. */
public class ChatMsgInfo {
    public long srcUserID;
    public long dstUserID;
    public String text;
    public long time;
}
