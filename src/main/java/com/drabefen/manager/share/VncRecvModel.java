package com.drabefen.manager.share;

import com.drabefen.manager.model.BaseUser;
import com.drabefen.nativeapi.adaptor.RoomWndState;

/**
 * The shared screens: the one another user shares (shown as the shared thing with id 1) and the
 * local user's own, sent to the others (id 2).
 */
public class VncRecvModel {

    /** The shared screen's id among the room's shared things. */
    public static final long SHARE_SCREEN_ID = 1;
    /** The local user's own shared screen's id. */
    public static final long SEND_SCREEN_ID = 2;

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

    public void startSendVnc(String name) {
        ShareBeanManager.add(new BaseShareBean(SEND_SCREEN_ID, name, RoomWndState.DataType.DATA_TYPE_SCREENSHARE));
        ShareBeanManager.setActive(SEND_SCREEN_ID);
    }

    public boolean isSendingVnc() {
        return ShareBeanManager.getById(SEND_SCREEN_ID) != null;
    }

    public void stopSendVnc() {
        ShareBeanManager.remove(SEND_SCREEN_ID);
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
