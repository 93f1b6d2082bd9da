/*
 * Connects the whiteboard-switching view to three singleton models: the whiteboard model, which
 * notifies this presenter as a java.util.Observer, the screen-receive model, which holds a single
 * VNC listener, and the media-share model, which keeps a listener list. The constructor fetches
 * the models and hands itself to the view. start() and onStop() register and drop the listeners as
 * a pair. Selection and close requests update a model and then post a BaseDto with a fixed type
 * number on the default EventBus. Model notifications come back through update, vncStateChange and
 * mediaShareStateChange, which refresh the view.
 */
package com.drabefen.fastmeetingcloud.presenter;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.contract.ISwitchWhiteBoardContract;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.robotPen.RobotPenModel;
import com.drabefen.manager.share.MediaShareModel;
import com.drabefen.manager.share.VncRecvModel;
import com.drabefen.manager.share.WhiteBoard;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardModel;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for switching between whiteboards, the received screen share and the media share. It
 * listens to all three models from start() until onStop().
 */
public class SwitchWhiteBoardPresenterImpl implements ISwitchWhiteBoardContract.ISwitchWhiteBoardPresenter, MediaShareModel.MediaStateChangeListener, VncRecvModel.VNCStateChangeListener, Observer {

    ISwitchWhiteBoardContract.ISwitchWhiteBoardView switchWhiteBoardContactView;

    WhiteBoardModel whiteBoardModel;
    VncRecvModel shareScreenModel;
    MediaShareModel mediaShareModel;

    /**
     * setPresenter runs last, so by the time the view can call back, every model field is already
     * set.
     */
    public SwitchWhiteBoardPresenterImpl(ISwitchWhiteBoardContract.ISwitchWhiteBoardView view) {
        switchWhiteBoardContactView = view;
        whiteBoardModel = WhiteBoardModel.getInstance();
        shareScreenModel = VncRecvModel.getInstance();
        mediaShareModel = MediaShareModel.getInstance();
        switchWhiteBoardContactView.setPresenter(this);
    }

    @Override
    public void start() {
        whiteBoardModel.addObserver(this);
        // The VNC model takes one listener through a setter, so this replaces any listener set
        // before it.
        shareScreenModel.setVncStateChangeListener(this);
        mediaShareModel.addMediaStateChangeListener(this);
    }

    @Override
    public void onStop() {
        whiteBoardModel.deleteObserver(this);
        // Because the VNC model holds one slot, setting null clears it whether or not this
        // presenter was the one in it.
        shareScreenModel.setVncStateChangeListener(null);
        mediaShareModel.removeMediaStateChangeListener(this);
    }

    @Override
    public void closeWhiteBoard(long boardId) {
        // Board id 2 only posts type 111. Id 1 stops VNC receiving only while screen sharing is
        // active. Every other id, and id 1 when sharing is off, takes the save-prompt path.
        if (boardId == 2L) {
            EventBus.getDefault().post(new BaseDto(111));
        } else if (boardId == 1L && VncRecvModel.getInstance().isStartShareScreen()) {
            VncRecvModel.getInstance().stopRecvVirtualUserVnc();
        } else {
            // The save dialog shows only when a prompt is pending and a pen device is connected.
            // The flag is cleared first, so later closes go straight to closeWb(false, ...) until
            // something sets the flag again.
            if (WhiteBoardModel.getInstance().isNeedPromptSaveWB() && RobotPenModel.getInstance().getConnectedDevice() != null) {
                WhiteBoardModel.getInstance().setNeedPromptSaveWB(false);
                switchWhiteBoardContactView.showSaveWbDialog(boardId);
            } else {
                closeWb(false, boardId);
            }
        }
    }

    @Override
    public void closeWb(boolean save, long boardId) {
        // getById may return null; type 210 is posted only for a board that exists and is
        // currently shown.
        WhiteBoard whiteBoard = WhiteBoardManager.getById(boardId);
        if (whiteBoard != null && whiteBoard.isShow()) {
            EventBus.getDefault().post(new BaseDto(210));
        }
        // The save flag must be set before closeWb so the model reads this call's choice when it
        // closes the board.
        whiteBoardModel.setSaveWB(save);
        whiteBoardModel.closeWb(boardId);
    }

    @Override
    public void selectWhiteBoard(long boardId) {
        // The board is marked as showing before it is activated, and then type 210 is posted, the
        // same type closeWb posts for a shown board.
        whiteBoardModel.setWhiteboardIsShowing(boardId);
        whiteBoardModel.activeWb(boardId);
        EventBus.getDefault().post(new BaseDto(210));
    }

    @Override
    public void selectShareScreen() {
        shareScreenModel.setShareScreenIsShowing();
        EventBus.getDefault().post(new BaseDto(211));
    }

    @Override
    public void selectMediaShare() {
        mediaShareModel.setMediaShareShowing();
        EventBus.getDefault().post(new BaseDto(220));
    }

    @Override
    public void selectSendShareScreen() {
        // Sets the same share-screen flag as selectShareScreen but posts type 221 instead of 211.
        shareScreenModel.setShareScreenIsShowing();
        EventBus.getDefault().post(new BaseDto(221));
    }

    @Override
    public void update(Observable observable, Object o) {
        // Notifications that arrive while the view is hidden are dropped, not queued.
        if (switchWhiteBoardContactView.isHidden()) {
            return;
        }
        // The payload must be a Map<String, Long> holding both "event" and "wbid". A missing value
        // throws NullPointerException when it is unboxed.
        Map<String, Long> dataMap = (Map<String, Long>) o;
        int event = dataMap.get("event").intValue();
        long boardId = dataMap.get("wbid");
        // Events 2 and 8 reload the list and events 3 and 4 refresh one board. Event 7 posts type
        // 216 once no boards remain and otherwise reloads the list. Any other event is ignored.
        switch (event) {
            case 2:
            case 8:
                switchWhiteBoardContactView.updateAdapterData();
                break;
            case 3:
            case 4:
                switchWhiteBoardContactView.refreshWhiteBoard(boardId);
                break;
            case 7:
                if (WhiteBoardManager.isEmpty()) {
                    EventBus.getDefault().post(new BaseDto(216));
                } else {
                    switchWhiteBoardContactView.updateAdapterData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void vncStateChange(BaseUser baseUser) {
        // The list reloads only when the user's VNC state reports none.
        if (baseUser != null && baseUser.isVncNone()) {
            switchWhiteBoardContactView.updateAdapterData();
        }
    }

    @Override
    public void vncViewMPNotify() {

    }

    @Override
    public void mediaShareStateChange(BaseUser baseUser, byte type, byte state) {
        // Audio is on only for a nonzero type with state 0. For example, type 1 with state 0 gives
        // true, while type 0, or type 1 with state 1, gives false.
        if (type != 0 && state == 0) {
            switchWhiteBoardContactView.setIsAudio(true);
        } else {
            switchWhiteBoardContactView.setIsAudio(false);
        }
        if (baseUser != null && baseUser.isMediaShareNone()) {
            switchWhiteBoardContactView.updateAdapterData();
        }
    }

}
