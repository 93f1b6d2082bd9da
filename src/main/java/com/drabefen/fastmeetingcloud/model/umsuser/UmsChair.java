/*
 * Reports a chair's toolbar taps to UmsAgent: each override sends one fixed event id ending in
 * "_host", passing the context inherited from UmsBaseUser. The ids match the other role classes
 * except for that suffix.
 */
package com.drabefen.fastmeetingcloud.model.umsuser;

import com.wbtech.ums.UmsAgent;

/**
 * 主持人的工具栏事件统计
 */

public class UmsChair extends UmsBaseUser {


    @Override
    public void bottomToolbarSpeechEvent() {
        UmsAgent.onEvent(context, "mic_host");
    }

    @Override
    public void bottomToolbarVideoEvent() {
        UmsAgent.onEvent(context, "cam_host");
    }

    @Override
    public void bottomToolbarShareEvent() {
        UmsAgent.onEvent(context, "share_host");
    }

    @Override
    public void bottomToolbarUsersEvent() {
        UmsAgent.onEvent(context, "attendees_host");
    }

    @Override
    public void bottomToolbarChatEvent() {
        UmsAgent.onEvent(context, "chat_host");
    }

    @Override
    public void bottomToolbarMoreEvent() {
        UmsAgent.onEvent(context, "more_host");
    }

    /**
     * Taps on the presenter entry under More report "more_presenter" followed by this role's
     * "_host" suffix.
     */
    @Override
    public void moreMainSpeakerEvent() {
        UmsAgent.onEvent(context, "more_presenter_host");
    }

    @Override
    public void moreMeetingInfoEvent() {
        UmsAgent.onEvent(context, "more_roominfo_host");
    }
}
