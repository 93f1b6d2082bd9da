/*
 * Pairs the more menu's view with its presenter, which takes taps, resume, stop and visibility
 * changes; the view can show the meeting info and a share by meeting number, and sets its main
 * speaker layout to none, wait or done.
 */
package com.drabefen.fastmeetingcloud.contract;

/**
 * The meeting's "more" menu.
 */
public interface IMoreContract {

    interface IMoreView {
        void setPresenter(IMorePresenter presenter);

        void setShareLayoutEnable(boolean enable);

        void setMainSpeakerLayoutVisibility(boolean visibility);

        void setShareLayoutVisibility(boolean visibility);

        void setMainSpeakerLayoutNone();

        void setMainSpeakerLayoutWait();

        void setMainSpeakerLayoutDone();

        void showMeetingInfo();

        void showShare(String meetingNumber);
    }

    interface IMorePresenter {
        void start();

        void onStop();

        void onMainSpeaker();

        void onMeetingInfo();

        void onShare();

        void onBack();

        void onResume();

        void onMoreViewVisible(boolean visible);
    }
}
