/*
 * Pairs a document list view, refreshed by guid and able to show toasts, with a presenter that
 * opens a FileListItem or leaves the list.
 */
package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.nativeapi.adaptor.FileListItem;

/**
 * The room's shared documents.
 */
public interface IFileListContract {

    interface IFileListView {
        void setPresenter(IFileListPresenter presenter);

        void updateAdapter(String guid);

        void showToast(String strInfo);
    }

    interface IFileListPresenter {
        void exitFileList();

        void openFile(FileListItem item);
    }
}
