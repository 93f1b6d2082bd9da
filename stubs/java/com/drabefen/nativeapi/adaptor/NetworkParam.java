// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.adaptor;

public class NetworkParam {
    public boolean setServerPort;
}
