package com.drabefen.fastmeetingcloud.model.umsuser;

import unnamed.ToolbarTracker;

/**
 * 主持人的工具栏事件统计
 */

public class UmsChair extends UmsBaseUser {


    /**
     * Each override reports one toolbar click under an event ID ending in _host, which keeps host
     * counts apart from the other roles.
     */
    @Override
    public void bottomToolbarSpeechEvent() {
        ToolbarTracker.report(context, "mic_host");
    }

    @Override
    public void bottomToolbarVideoEvent() {
        ToolbarTracker.report(context, "cam_host");
    }

    @Override
    public void bottomToolbarShareEvent() {
        ToolbarTracker.report(context, "share_host");
    }

    @Override
    public void bottomToolbarUsersEvent() {
        ToolbarTracker.report(context, "attendees_host");
    }

    @Override
    public void bottomToolbarChatEvent() {
        ToolbarTracker.report(context, "chat_host");
    }

    @Override
    public void bottomToolbarMoreEvent() {
        ToolbarTracker.report(context, "more_host");
    }

    /**
     * This is the presenter entry in the More menu, clicked by the host.
     */
    @Override
    public void moreMainSpeakerEvent() {
        ToolbarTracker.report(context, "more_presenter_host");
    }

    @Override
    public void moreMeetingInfoEvent() {
        ToolbarTracker.report(context, "more_roominfo_host");
    }
}
