/*
 * Registers with VncRecvModel as its state listener in start. When a change shows that sharing has
 * ended while the room still shows the shared screen, it broadcasts the white-board layout.
 */
package com.drabefen.fastmeetingcloud.presenter;

import com.drabefen.fastmeetingcloud.fragment.ShareScreenFragment;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.share.VncRecvModel;

/**
 * The received shared screen: when it ends, the room goes back to its white boards.
 */
public class ShareScreenPresenterImpl implements VncRecvModel.VNCStateChangeListener {

    public ShareScreenPresenterImpl(ShareScreenFragment view) {
        view.setPresenter(this);
    }

    public void start() {
        VncRecvModel.getInstance().setVncStateChangeListener(this);
    }

    @Override
    public void vncStateChange(BaseUser user) {
        // Both checks are needed, so that a stop arriving while the room already shows something
        // else leaves the layout alone.
        if (!VncRecvModel.getInstance().isStartShareScreen()
                && MeetingModel.getInstance().getMeetingDataActive() == MeetingModel.DataActive.DATA_SHARE_SCREEN) {
            MeetingModel.getInstance().broadcastWbLayout(MeetingModel.DataActive.DATA_WHITEBOARD);
        }
    }

    @Override
    public void vncViewMPNotify() {
    }
}
