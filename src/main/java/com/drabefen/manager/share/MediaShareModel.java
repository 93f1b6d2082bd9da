package com.drabefen.manager.share;

import com.drabefen.manager.model.BaseUser;
import com.drabefen.nativeapi.adaptor.RoomWndState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The media (audio or video file) another user shares.
 */
public class MediaShareModel {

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
        for (BaseShareBean bean : ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_MEDIASHARE)) {
            ShareBeanManager.setActive(bean.getId());
        }
    }

    public interface MediaStateChangeListener {
        /**
         * @param type 0 video, otherwise audio
         * @param state 0 playing, otherwise paused
         */
        void mediaShareStateChange(BaseUser user, byte type, byte state);
    }
}
