// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.adaptor;

/** One entry of the room's shared document tree. */
public class FileListItem {
    public String guid;
    public String fileDisplayName;
    /** 0 = folder, otherwise a file. */
    public int fileType;
    public String fileExName;
    public String guidParent;
}
