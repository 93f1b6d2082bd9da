/*
 * Keeps the media share view in step with MediaShareModel: start registers for state changes and
 * shows the surface, and onStop unregisters. The paused flag is local. A tap flips it and updates
 * only the view, and the next state change from the model overwrites it.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.view.View;

import com.drabefen.fastmeetingcloud.contract.IMediaShareContract;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.share.MediaShareModel;

/**
 * The media another user shares: whether it is audio and whether it is paused; a tap pauses or
 * resumes it here.
 */
public class MediaSharePresenterImpl implements IMediaShareContract.IMediaSharePresenter,
        MediaShareModel.MediaStateChangeListener {

    private final IMediaShareContract.IMediaShareView view;
    private boolean paused;

    public MediaSharePresenterImpl(IMediaShareContract.IMediaShareView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        MediaShareModel.getInstance().addMediaStateChangeListener(this);
        view.setSurfaceViewVisible(View.VISIBLE);
    }

    @Override
    public void onStop() {
        MediaShareModel.getInstance().removeMediaStateChangeListener(this);
    }

    @Override
    public void onClick() {
        paused = !paused;
        view.setPauseState(paused);
    }

    @Override
    public void mediaShareStateChange(BaseUser user, byte type, byte state) {
        // Type 0 is shown as non-audio and any other value as audio. State 0 clears paused and any
        // other value sets it.
        view.setIsAudio(type != 0);
        paused = state != 0;
        view.setPauseState(paused);
    }
}
