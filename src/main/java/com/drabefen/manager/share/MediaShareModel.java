package com.drabefen.manager.share;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.manager.model.BaseUser;
import com.drabefen.nativeapi.adaptor.RoomWndState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The media (audio or video file) another user shares.
 */
public class MediaShareModel {

    /** The id of the media share among the room's shared things. */
    public static final long MEDIA_SHARE_ID = 3;

    private static final MediaShareModel instance = new MediaShareModel();

    private final List<MediaStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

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

    /** A user shares a media file, pauses it or stops (told by the room); listeners hear it on the main thread. */
    public void onMediaShareState(final BaseUser user, final byte type, final boolean paused) {
        ShareBeanManager.remove(MEDIA_SHARE_ID);
        if (!user.isMediaShareNone()) {
            ShareBeanManager.add(new BaseShareBean(MEDIA_SHARE_ID, user.getNickName(), RoomWndState.DataType.DATA_TYPE_MEDIASHARE));
        }
        uiHandler.post(() -> {
            for (MediaStateChangeListener listener : listeners) {
                listener.mediaShareStateChange(user, type, paused ? (byte) 1 : 0);
            }
        });
    }

    public interface MediaStateChangeListener {
        /**
         * @param type 0 video, otherwise audio
         * @param state 0 playing, otherwise paused
         */
        void mediaShareStateChange(BaseUser user, byte type, byte state);
    }
}
