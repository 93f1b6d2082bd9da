/*
 * Handles taps in the document list. A folder entry (fileType 0) makes the view list that folder's
 * contents by its guid. Any other entry is announced with a toast, opened as a white board, and
 * the list is closed by posting event 216.
 */
package com.drabefen.fastmeetingcloud.presenter;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.contract.IFileListContract;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.nativeapi.adaptor.FileListItem;

import org.greenrobot.eventbus.EventBus;

/**
 * The room's documents: a folder opens, a document is shown on a new white board.
 */
public class FileListPresenterImpl implements IFileListContract.IFileListPresenter {

    private final IFileListContract.IFileListView view;

    public FileListPresenterImpl(IFileListContract.IFileListView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void exitFileList() {
        EventBus.getDefault().post(new BaseDto(216));
    }

    @Override
    public void openFile(FileListItem item) {
        if (item.fileType == 0) {
            view.updateAdapter(item.guid);
            return;
        }
        view.showToast(item.fileDisplayName);
        WhiteBoardModel.getInstance().openWb(item.guid);
        exitFileList();
    }
}
