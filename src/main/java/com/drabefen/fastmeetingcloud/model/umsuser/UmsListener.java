package com.drabefen.fastmeetingcloud.model.umsuser;

import unnamed.ToolbarTracker;

/**
 * 观察者的工具栏事件统计
 */

public class UmsListener extends UmsBaseUser {

    /**
     * Speech, video, share and the presenter entry stay empty, so visitors never send these four
     * events. The other four report with the _visitor suffix.
     */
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
        ToolbarTracker.report(context, "attendees_visitor");
    }

    @Override
    public void bottomToolbarChatEvent() {
        ToolbarTracker.report(context, "chat_visitor");
    }

    @Override
    public void bottomToolbarMoreEvent() {
        ToolbarTracker.report(context, "more_visitor");
    }

    @Override
    public void moreMainSpeakerEvent() {
        // 观察者不上报此事件
    }

    @Override
    public void moreMeetingInfoEvent() {
        ToolbarTracker.report(context, "more_roominfo_visitor");
    }
}
