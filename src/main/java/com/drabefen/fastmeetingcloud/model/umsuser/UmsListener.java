/*
 * Reports a listener's toolbar taps to UmsAgent with ids ending in "_visitor". Users, chat, more
 * and meeting-info taps are sent, while speech, video, share and main-speaker taps are empty
 * overrides, so nothing is reported for them.
 */
package com.drabefen.fastmeetingcloud.model.umsuser;

import com.wbtech.ums.UmsAgent;

/**
 * 观察者的工具栏事件统计
 */

public class UmsListener extends UmsBaseUser {

    @Override
    public void bottomToolbarSpeechEvent() {
        // 观察者不上报此事件
    }

    @Override
    public void bottomToolbarVideoEvent() {
        // 观察者不上报此事件
    }

    @Override
    public void bottomToolbarShareEvent() {
        // 观察者不上报此事件
    }

    @Override
    public void bottomToolbarUsersEvent() {
        UmsAgent.onEvent(context, "attendees_visitor");
    }

    @Override
    public void bottomToolbarChatEvent() {
        UmsAgent.onEvent(context, "chat_visitor");
    }

    @Override
    public void bottomToolbarMoreEvent() {
        UmsAgent.onEvent(context, "more_visitor");
    }

    @Override
    public void moreMainSpeakerEvent() {
        // 观察者不上报此事件
    }

    @Override
    public void moreMeetingInfoEvent() {
        UmsAgent.onEvent(context, "more_roominfo_visitor");
    }
}
