// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.adaptor;

public class VideoChannel {
    /** The media id. */
    public byte id;
    public String name;
}
