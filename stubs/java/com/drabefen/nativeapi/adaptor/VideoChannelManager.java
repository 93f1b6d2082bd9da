// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.adaptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A user's video channels and their states (0 = closed, 2 = published). */
public class VideoChannelManager {
    private final List<VideoChannel> channels = new ArrayList<>();
    private final Map<Integer, Integer> states = new HashMap<>();

    public int getChannelCount() {
        return channels.size();
    }

    public List<VideoChannel> getChannelList() {
        return channels;
    }

    public synchronized int getChannelState(int mediaId) {
        Integer state = states.get(mediaId);
        return state == null ? 0 : state;
    }

    /** Set by the engine when a channel is opened or closed. */
    public synchronized void setChannelState(int mediaId, int state) {
        states.put(mediaId, state);
    }
}
