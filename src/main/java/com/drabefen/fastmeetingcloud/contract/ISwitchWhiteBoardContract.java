/*
 * Pairs a view that owns the share list and the save-before-closing dialog with a presenter that
 * is told which board, screen share or media share was picked. closeWb carries the dialog's save
 * choice along with the board id.
 */
package com.drabefen.fastmeetingcloud.contract;

/**
 * Switching between the room's white boards and shares.
 */
public interface ISwitchWhiteBoardContract {

    interface ISwitchWhiteBoardView {
        void setPresenter(ISwitchWhiteBoardPresenter presenter);

        void showSaveWbDialog(long boardId);

        boolean isHidden();

        void updateAdapterData();

        void refreshWhiteBoard(long boardId);

        void setIsAudio(boolean isAudio);
    }

    interface ISwitchWhiteBoardPresenter {
        void start();

        void onStop();

        void closeWhiteBoard(long boardId);

        void closeWb(boolean save, long boardId);

        void selectWhiteBoard(long boardId);

        void selectShareScreen();

        void selectMediaShare();

        void selectSendShareScreen();
    }
}
