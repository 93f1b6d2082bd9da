/*
 * Backs the more menu. refresh reads the local user and the meeting ID, then sets which rows show,
 * whether sharing is enabled and which of three main-speaker states is drawn. It runs on resume,
 * when the menu becomes visible, and when a main-speaker change comes from the local user, through
 * a listener that start adds and onStop removes. Two actions first call an event method on the
 * local UmsBaseUser.
 */
package com.drabefen.fastmeetingcloud.presenter;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.contract.IMoreContract;
import com.drabefen.fastmeetingcloud.fragment.MoreFragment;
import com.drabefen.fastmeetingcloud.model.umsuser.UmsBaseUser;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;

import org.greenrobot.eventbus.EventBus;

/**
 * The "more" menu: asking for the main speaker's place, the meeting's information and inviting
 * others with the meeting number.
 */
public class MorePresenterImpl implements IMoreContract.IMorePresenter {

    private final IMoreContract.IMoreView view;
    /**
     * Filtered to main-speaker changes and delivered on the main thread, so refresh can touch the
     * view directly. Changes from other users are ignored.
     */
    private final UserHelper.UserStateUpdateListener mainSpeakerListener = new UserHelper.UserStateUpdateListener(
            UserHelper.STATE_MAIN_SPEAKER, UserHelper.UserStateUpdateListener.ThreadMode.MAIN) {
        @Override
        public void onUserStateUpdate(int kind, BaseUser src, BaseUser[] dstArray) {
            if (src.isLocalUser()) {
                refresh();
            }
        }
    };

    public MorePresenterImpl(IMoreContract.IMoreView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        UserModel.getInstance().addUserStateUpdateListener(mainSpeakerListener);
    }

    @Override
    public void onStop() {
        UserModel.getInstance().removeUserStateUpdateListener(mainSpeakerListener);
    }

    /** A listener cannot become main speaker; the main speaker's place shows its state. */
    private void refresh() {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        // Before a local user exists, the view keeps whatever state it had.
        if (localUser == null) {
            return;
        }
        view.setMainSpeakerLayoutVisibility(!localUser.isListener());
        view.setShareLayoutVisibility(true);
        // A meeting ID of 0 leaves the share row visible but disabled, so onShare is not offered
        // the string "0".
        view.setShareLayoutEnable(MeetingModel.getInstance().getMeetingId() != 0);
        // Done is checked before wait, so a user flagged as both shows as done.
        if (localUser.isMainSpeakerDone()) {
            view.setMainSpeakerLayoutDone();
        } else if (localUser.isMainSpeakerWait()) {
            view.setMainSpeakerLayoutWait();
        } else {
            view.setMainSpeakerLayoutNone();
        }
    }

    private UmsBaseUser getUmsUser() {
        // The cast ties this presenter to a MoreFragment view; any other IMoreView throws
        // ClassCastException here.
        return UmsBaseUser.getUmsUser(((MoreFragment) view).getContext(), UserModel.getInstance().getLocalUser());
    }

    @Override
    public void onMainSpeaker() {
        getUmsUser().moreMainSpeakerEvent();
        UserModel.getInstance().dealMainSpeaker(UserModel.getInstance().getLocalUser());
    }

    @Override
    public void onMeetingInfo() {
        getUmsUser().moreMeetingInfoEvent();
        view.showMeetingInfo();
    }

    @Override
    public void onShare() {
        view.showShare(String.valueOf(MeetingModel.getInstance().getMeetingId()));
    }

    @Override
    public void onBack() {
        EventBus.getDefault().post(new BaseDto(215));
    }

    @Override
    public void onResume() {
        refresh();
    }

    @Override
    public void onMoreViewVisible(boolean visible) {
        if (visible) {
            refresh();
        }
    }
}
