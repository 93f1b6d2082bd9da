// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.adaptor;

public class RecordVideoItemPos {
    public byte mediaID;
    public long userID;
    public byte pos;
}
