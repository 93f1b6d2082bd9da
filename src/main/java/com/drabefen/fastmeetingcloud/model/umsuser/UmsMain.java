package com.drabefen.fastmeetingcloud.model.umsuser;

import unnamed.ToolbarTracker;

/**
 * 主讲人的工具栏事件统计
 */

public class UmsMain extends UmsBaseUser {

    /**
     * Each override reports one toolbar click under an event ID ending in _presenter, which keeps
     * presenter counts apart from the other roles.
     */
    @Override
    public void bottomToolbarSpeechEvent() {
        ToolbarTracker.report(context, "mic_presenter");
    }

    @Override
    public void bottomToolbarVideoEvent() {
        ToolbarTracker.report(context, "cam_presenter");
    }

    @Override
    public void bottomToolbarShareEvent() {
        ToolbarTracker.report(context, "share_presenter");
    }

    @Override
    public void bottomToolbarUsersEvent() {
        ToolbarTracker.report(context, "attendees_presenter");
    }

    @Override
    public void bottomToolbarChatEvent() {
        ToolbarTracker.report(context, "chat_presenter");
    }

    @Override
    public void bottomToolbarMoreEvent() {
        ToolbarTracker.report(context, "more_presenter");
    }

    /**
     * This is the presenter entry in the More menu, clicked by the presenter.
     */
    @Override
    public void moreMainSpeakerEvent() {
        ToolbarTracker.report(context, "more_presenter_presenter");
    }

    @Override
    public void moreMeetingInfoEvent() {
        ToolbarTracker.report(context, "more_roominfo_presenter");
    }
}
