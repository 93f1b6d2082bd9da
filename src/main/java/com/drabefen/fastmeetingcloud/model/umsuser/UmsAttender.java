package com.drabefen.fastmeetingcloud.model.umsuser;

import unnamed.ToolbarTracker;

/**
 * 参会者的工具栏事件统计
 */

public class UmsAttender extends UmsBaseUser {

    /**
     * Each override reports one toolbar click under an event ID ending in _attendee, which keeps
     * these counts apart from the host, presenter and visitor ones.
     */
    @Override
    public void bottomToolbarSpeechEvent() {
        ToolbarTracker.report(context, "mic_attendee");
    }

    @Override
    public void bottomToolbarVideoEvent() {
        ToolbarTracker.report(context, "cam_attendee");
    }

    @Override
    public void bottomToolbarShareEvent() {
        ToolbarTracker.report(context, "share_attendee");
    }

    @Override
    public void bottomToolbarUsersEvent() {
        ToolbarTracker.report(context, "attendees_attendee");
    }

    @Override
    public void bottomToolbarChatEvent() {
        ToolbarTracker.report(context, "chat_attendee");
    }

    @Override
    public void bottomToolbarMoreEvent() {
        ToolbarTracker.report(context, "more_attendee");
    }

    /**
     * This is the presenter entry in the More menu, clicked by an attendee.
     */
    @Override
    public void moreMainSpeakerEvent() {
        ToolbarTracker.report(context, "more_presenter_attendee");
    }

    @Override
    public void moreMeetingInfoEvent() {
        ToolbarTracker.report(context, "more_roominfo_attendee");
    }
}
