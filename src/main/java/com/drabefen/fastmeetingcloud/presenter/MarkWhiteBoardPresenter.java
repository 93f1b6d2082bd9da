package com.drabefen.fastmeetingcloud.presenter;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.fragment.MarkWhiteBoardFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * The marking tools: a pen colour picks the pencil; the pencil and the eraser exclude each other.
 */
public class MarkWhiteBoardPresenter {

    private final MarkWhiteBoardFragment view;

    public MarkWhiteBoardPresenter(MarkWhiteBoardFragment view) {
        this.view = view;
        view.setPresenter(this);
    }

    public void onColorSelected(int color) {
        view.showTool(false);
    }

    public void onToolSelected(boolean eraser) {
        view.showTool(eraser);
    }

    /** Done marking: the tools close. */
    public void onComplete() {
        EventBus.getDefault().post(new BaseDto(216));
    }
}
