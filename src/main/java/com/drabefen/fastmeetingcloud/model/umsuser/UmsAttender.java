/*
 * Reports an attendee's toolbar taps to UmsAgent: each override sends one fixed event id ending in
 * "_attendee", passing the context inherited from UmsBaseUser. The chair, listener and presenter
 * classes send the same actions under their own suffixes.
 */
package com.drabefen.fastmeetingcloud.model.umsuser;

import com.wbtech.ums.UmsAgent;

/**
 * 参会者的工具栏事件统计
 */

public class UmsAttender extends UmsBaseUser {

    @Override
    public void bottomToolbarSpeechEvent() {
        UmsAgent.onEvent(context, "mic_attendee");
    }

    @Override
    public void bottomToolbarVideoEvent() {
        UmsAgent.onEvent(context, "cam_attendee");
    }

    @Override
    public void bottomToolbarShareEvent() {
        UmsAgent.onEvent(context, "share_attendee");
    }

    @Override
    public void bottomToolbarUsersEvent() {
        UmsAgent.onEvent(context, "attendees_attendee");
    }

    @Override
    public void bottomToolbarChatEvent() {
        UmsAgent.onEvent(context, "chat_attendee");
    }

    @Override
    public void bottomToolbarMoreEvent() {
        UmsAgent.onEvent(context, "more_attendee");
    }

    /**
     * Taps on the presenter entry under More report an id that keeps its presenter part and adds
     * this role's suffix.
     */
    @Override
    public void moreMainSpeakerEvent() {
        UmsAgent.onEvent(context, "more_presenter_attendee");
    }

    @Override
    public void moreMeetingInfoEvent() {
        UmsAgent.onEvent(context, "more_roominfo_attendee");
    }
}
