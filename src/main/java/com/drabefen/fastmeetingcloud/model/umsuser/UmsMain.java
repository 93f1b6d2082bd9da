/*
 * Reports a presenter's toolbar taps to UmsAgent: each override sends one fixed event id ending in
 * "_presenter", passing the context inherited from UmsBaseUser. Only that suffix differs from the
 * other role classes.
 */
package com.drabefen.fastmeetingcloud.model.umsuser;

import com.wbtech.ums.UmsAgent;

/**
 * 主讲人的工具栏事件统计
 */

public class UmsMain extends UmsBaseUser {

    @Override
    public void bottomToolbarSpeechEvent() {
        UmsAgent.onEvent(context, "mic_presenter");
    }

    @Override
    public void bottomToolbarVideoEvent() {
        UmsAgent.onEvent(context, "cam_presenter");
    }

    @Override
    public void bottomToolbarShareEvent() {
        UmsAgent.onEvent(context, "share_presenter");
    }

    @Override
    public void bottomToolbarUsersEvent() {
        UmsAgent.onEvent(context, "attendees_presenter");
    }

    @Override
    public void bottomToolbarChatEvent() {
        UmsAgent.onEvent(context, "chat_presenter");
    }

    @Override
    public void bottomToolbarMoreEvent() {
        UmsAgent.onEvent(context, "more_presenter");
    }

    /**
     * The More-menu presenter id plus this role's suffix gives "more_presenter_presenter".
     */
    @Override
    public void moreMainSpeakerEvent() {
        UmsAgent.onEvent(context, "more_presenter_presenter");
    }

    @Override
    public void moreMeetingInfoEvent() {
        UmsAgent.onEvent(context, "more_roominfo_presenter");
    }
}
