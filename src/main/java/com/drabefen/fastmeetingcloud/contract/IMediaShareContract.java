/*
 * Pairs a view that owns the MediaShareView surface, its visibility, a loading dialog and the
 * audio and pause states with a presenter that starts, stops and handles clicks.
 */
package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.manager.share.MediaShareView;

/**
 * The media another user shares.
 */
public interface IMediaShareContract {

    interface IMediaShareView {
        void setPresenter(IMediaSharePresenter presenter);

        void setSurfaceViewVisible(int visible);

        MediaShareView getSurfaceView();

        void showLoadingDialog();

        void dismissLoadingDialog();

        void setIsAudio(boolean isAudio);

        void setPauseState(boolean pause);
    }

    interface IMediaSharePresenter {
        void start();

        void onStop();

        void onClick();
    }
}
