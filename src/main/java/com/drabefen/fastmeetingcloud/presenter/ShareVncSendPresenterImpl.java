package com.drabefen.fastmeetingcloud.presenter;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.fragment.ShareVncSendFragment;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.share.VncRecvModel;
import com.drabefen.manager.share.WhiteBoardManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sending the local screen: the share menu starts it (event 109), the switch popup stops it (event
 * 111), and the room shows it as its shared screen meanwhile.
 */
public class ShareVncSendPresenterImpl {

    private final ShareVncSendFragment view;

    public ShareVncSendPresenterImpl(ShareVncSendFragment view) {
        this.view = view;
        view.setPresenter(this);
    }

    public void start() {
        EventBus.getDefault().register(this);
    }

    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseDto dto) {
        if (dto.getType() == 109 && view.getActivity() != null) {
            view.requestScreenCapture(view.getActivity());
        } else if (dto.getType() == 111) {
            stopSend();
        }
    }

    public void startSend(String name) {
        VncRecvModel.getInstance().startSendVnc(name);
        MeetingModel.getInstance().broadcastWbLayout(MeetingModel.DataActive.DATA_SHARE_SCREEN);
    }

    /** Stops sending; the room shows its white boards again, or its videos when it has none. */
    public void stopSend() {
        if (!VncRecvModel.getInstance().isSendingVnc()) {
            return;
        }
        VncRecvModel.getInstance().stopSendVnc();
        if (WhiteBoardManager.isEmpty()) {
            MeetingModel.getInstance().broadcastVideoLayout(null);
        } else {
            MeetingModel.getInstance().broadcastWbLayout(MeetingModel.DataActive.DATA_WHITEBOARD);
        }
    }
}
