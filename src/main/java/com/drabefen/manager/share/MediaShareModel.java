package com.drabefen.manager.share;

import com.drabefen.manager.model.BaseUser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The media (audio or video file) another user shares, shown as the shared thing with id 2.
 */
public class MediaShareModel {

    /** The media share's id among the room's shared things. */
    public static final long MEDIA_SHARE_ID = 2;

    private static final MediaShareModel instance = new MediaShareModel();

    private final List<MediaStateChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static MediaShareModel getInstance() {
        return instance;
    }

    public void addMediaStateChangeListener(MediaStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeMediaStateChangeListener(MediaStateChangeListener listener) {
        listeners.remove(listener);
    }

    public void setMediaShareShowing() {
        ShareBeanManager.setActive(MEDIA_SHARE_ID);
    }

    public interface MediaStateChangeListener {
        /**
         * @param type 0 video, otherwise audio
         * @param state 0 playing, otherwise paused
         */
        void mediaShareStateChange(BaseUser user, byte type, byte state);
    }
}
