package com.drabefen.fastmeetingcloud.model.umsuser;

import android.content.Context;

import com.drabefen.manager.model.BaseUser;

/**
 * The analytics of the toolbar and "more" clicks, told apart by the local user's role.
 */
public abstract class UmsBaseUser {

    protected Context context;

    /** The recorder for the user's role now: main speaker, chair, listener or attender. */
    public static UmsBaseUser getUmsUser(Context context, BaseUser user) {
        UmsBaseUser umsUser;
        if (user.isMainSpeakerDone()) {
            umsUser = new UmsMain();
        } else if (user.isChair()) {
            umsUser = new UmsChair();
        } else if (user.isListener()) {
            umsUser = new UmsListener();
        } else {
            umsUser = new UmsAttender();
        }
        umsUser.context = context;
        return umsUser;
    }

    public abstract void bottomToolbarSpeechEvent();

    public abstract void bottomToolbarVideoEvent();

    public abstract void bottomToolbarShareEvent();

    public abstract void bottomToolbarUsersEvent();

    public abstract void bottomToolbarChatEvent();

    public abstract void bottomToolbarMoreEvent();

    public abstract void moreMainSpeakerEvent();

    public abstract void moreMeetingInfoEvent();
}
