/*
 * Keeps the white-board fragment on the right board. At start and on each WhiteBoardModel
 * notification, it scans the board list for the one marked shown and passes its name to the view.
 * It also takes event 103 carrying a local file path from EventBus, uploads the file through
 * DocManager and opens the result as a board. start and onStop must pair, since both touch two
 * registrations.
 */
package com.drabefen.fastmeetingcloud.presenter;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.EventDto.LocalFileDto;
import com.drabefen.fastmeetingcloud.fragment.WhiteBoardFragment;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.DocManager;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoard;
import com.drabefen.manager.share.WhiteBoardModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Observable;
import java.util.Observer;

/**
 * Keeps the white-board screen on the board the room shows. A local picture the user shares
 * (event 103) is put among the room's documents and shown on a new board.
 */
public class WhiteBoardPresenterImpl implements Observer {

    private final WhiteBoardFragment view;

    public WhiteBoardPresenterImpl(WhiteBoardFragment view) {
        this.view = view;
        view.setPresenter(this);
    }

    public void start() {
        WhiteBoardModel.getInstance().addObserver(this);
        EventBus.getDefault().register(this);
        showBoard();
    }

    public void onStop() {
        WhiteBoardModel.getInstance().deleteObserver(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseDto dto) {
        // Type 103 alone is not enough, since only a LocalFileDto holds the path to upload.
        if (dto.getType() == 103 && dto instanceof LocalFileDto) {
            WhiteBoardModel.getInstance().openWb(DocManager.uploadDocument(((LocalFileDto) dto).getPath()));
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // The notification data is ignored; the shown board is worked out again from the manager's
        // list.
        showBoard();
    }

    private void showBoard() {
        String name = null;
        // If several boards report shown, the last in the list wins. With none, the view receives
        // null.
        for (BaseShareBean board : WhiteBoardManager.getWhiteBoards()) {
            // The cast expects every entry of the list to be a WhiteBoard.
            if (((WhiteBoard) board).isShow()) {
                name = board.getName();
            }
        }
        view.showWhiteBoard(name);
    }
}
