package com.drabefen.manager.share;

import com.drabefen.manager.model.BaseUser;

/**
 * Receiving a screen that another user shares (shown as the shared thing with id 1).
 */
public class VncRecvModel {

    /** The shared screen's id among the room's shared things. */
    public static final long SHARE_SCREEN_ID = 1;

    private static final VncRecvModel instance = new VncRecvModel();

    private VNCStateChangeListener listener;

    public static VncRecvModel getInstance() {
        return instance;
    }

    /** Whether a shared screen is being received. */
    public boolean isStartShareScreen() {
        return ShareBeanManager.getById(SHARE_SCREEN_ID) != null;
    }

    /** Stops receiving the shared screen. */
    public void stopRecvVirtualUserVnc() {
        ShareBeanManager.remove(SHARE_SCREEN_ID);
        if (listener != null) {
            listener.vncStateChange(null);
        }
    }

    public void setShareScreenIsShowing() {
        ShareBeanManager.setActive(SHARE_SCREEN_ID);
    }

    public void setVncStateChangeListener(VNCStateChangeListener listener) {
        this.listener = listener;
    }

    public interface VNCStateChangeListener {
        void vncStateChange(BaseUser user);

        void vncViewMPNotify();
    }
}
