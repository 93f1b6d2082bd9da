/*
 * Drives the meeting room's top and bottom bars and the center layout around them. The constructor
 * binds views from the top bar through ButterKnife, registers with EventBus and the user-count
 * source, and starts a Timer whose callback hides the bars. Whether the bars count as shown
 * depends only on centerLayout's visibility. EventBus types 217 and 218 show and hide it,
 * restarting or stopping the timer. Open camera or share dialogs pause the timer, and onDestroy
 * undoes every registration made in the constructor.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.content.res.Configuration;
import android.os.Handler;
import android.support.annotation.DimenRes;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.BottomToolModel;
import com.drabefen.fastmeetingcloud.model.Timer;
import com.drabefen.fastmeetingcloud.view.BottomToolBar;
import com.drabefen.fastmeetingcloud.view.InterruptibleRelativeLayout;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.UiHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.wbtech.ums.UmsAgent;

/**
 * 用于显示隐藏会议室顶部和底部的
 * 工具栏，显示当前会议室标题，显示用户数量。
 *
 */

public class ToolbarController implements BottomToolBar.DialogStateListener {
    private static final String TAG = "ToolbarController";

    /**
     * Passed to the Timer; its callback hides the bars when they are visible.
     */
    private static final int TOOLBAR_HIDE_TIME = 5000;
    private static final int ANIMATION_DURATION = 300;

    private InterruptibleRelativeLayout topBarRelativeLayout;
    private BottomToolBar bottomToolBar;
    private InterruptibleRelativeLayout centerLayout;
    private BottomToolModel bottomToolModel;

    private Timer toolbarTimer;

    /**
     * These package-private fields are filled by ToolbarController_ViewBinding when
     * ButterKnife.bind runs in the constructor, and cleared again by its unbind.
     */
    @BindView(R.id.meeting_title_textview)
    TextView meetingTitleTextView;

    @BindView(R.id.meeting_exit_textview)
    TextView meetingExitTextView;

    @BindView(R.id.volume_image_button)
    ImageButton volumeImageButton;
    private UserNumberListener userNumberListener;

    /**
     * Stays false for the first 2000 ms after construction, and volume clicks are ignored until
     * then.
     */
    private boolean isOpening = false;

    public ToolbarController(InterruptibleRelativeLayout topBar, BottomToolBar bottomToolBar,
                             InterruptibleRelativeLayout centerLayout) {
        this.topBarRelativeLayout = topBar;
        this.bottomToolBar = bottomToolBar;
        this.centerLayout = centerLayout;

        // This must run before initListeners, because the listeners are set on the bound views,
        // which stay null until binding. Only views inside topBar are searched.
        ButterKnife.bind(this, topBar);

        this.initListeners();
        this.initAndStartTimer();
        // Created last, but initViews and onDestroy both need it, so neither may be called before
        // the constructor finishes.
        this.bottomToolModel = new BottomToolModel(bottomToolBar);

    }

    private void initListeners() {
        this.setExitButtonListener();
        this.setVolumeListener();
        // This object is passed to EventBus register here and to unregister in onDestroy, and
        // onToolbarEvent handles types 217 and 218. Keep the two calls paired.
        EventBus.getDefault().register(this);
        this.bottomToolBar.setDialogStateListener(this);

        this.userNumberListener = new UserNumberListener();
        UserModel.getInstance().addUserCountChangedListener(userNumberListener);

        // Both bars start hidden until initViews; then showing and hiding goes through centerLayout.
        this.topBarRelativeLayout.setVisibility(View.GONE);
        this.bottomToolBar.setVisibility(View.GONE);
    }

    private void initAndStartTimer() {
        this.toolbarTimer = new Timer(TOOLBAR_HIDE_TIME, new Timer.TimerCallback() {
            @Override
            protected void onTime() {
                ToolbarController.this.onHideTopAndBottomToolbar();
            }
        });
        // Starts at construction even while both bars are GONE, because the hide check looks only
        // at centerLayout.
        this.toolbarTimer.start();
    }

    private void setExitButtonListener() {
        // Each click logs, records the "quit_meeting" analytics event, and posts type 219. Leaving
        // the meeting is left to whoever handles that event.
        this.meetingExitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.info(TAG, "exit room button called!");
                UmsAgent.onEvent(view.getContext(), "quit_meeting");
                EventBus.getDefault().post(new BaseDto(219));
            }
        });
    }

    private void setVolumeListener() {
        // new Handler() binds to the constructing thread's Looper, so that thread must have one,
        // such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToolbarController.this.isOpening = true;
            }
        }, 2000);
        this.volumeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOpening) {
                     return;
                }
                // The mute state is toggled first and then read back, so the icon shows the new
                // state: the volume selector when unmuted, the mute selector when muted.
                AudioController.changeMuteState();
                this.setImageResource(AudioController.isMute());
            }

            private void setImageResource(boolean isMute) {
                if (!isMute) {
                    ToolbarController.this.volumeImageButton.setImageResource(R.drawable
                            .titlebar_volume_selector);
                } else {
                    ToolbarController.this.volumeImageButton.setImageResource(R.drawable
                            .titlebar_mute_selector);
                }

            }
        });
    }

    private void setMeetingTitle(final int userNum) {
        String name = MeetingModel.getInstance().getMeetingName();
        // The title reads name + "(" + count + ")", so a name "Room" with 5 users shows "Room(5)".
        // A null name shows "null(5)" at first.
        this.meetingTitleTextView.setText(name + "(" + userNum + ")");
        // With no name yet, the title is retried once, 1000 ms later, with the then-current name.
        // There is no further retry if the name is still null.
        if (name == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToolbarController.this.meetingTitleTextView.setText(MeetingModel.getInstance().getMeetingName() + "(" + userNum + ")");
                }
            }, 1000);
        }
    }

    public void initViews() {
        // Uses the online count at this moment; later changes arrive through UserNumberListener.
        this.setMeetingTitle(UserModel.getInstance().getOnlineUserNumber());
        this.bottomToolModel.initBottomToolView();
        // The bars, hidden until the meeting is ready, show now.
        this.topBarRelativeLayout.setVisibility(View.VISIBLE);
        this.bottomToolBar.setVisibility(View.VISIBLE);
    }

    public void updateViewsWithOrientation(int orientation) {
        // Portrait uses toolbarHeight with text size 20. Any other value, including undefined,
        // takes the landscape height and size 16.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setTopBarLinearLayoutHeightAndTextSize(R.dimen.toolbarHeight, 20);

        } else {
            this.setTopBarLinearLayoutHeightAndTextSize(R.dimen.toolbarHeightLand, 16);
        }
    }

    private void setTopBarLinearLayoutHeightAndTextSize(@DimenRes int dimenId, float size) {
        View layout = this.topBarRelativeLayout;
        // getLayoutParams must be non-null, so topBar needs params, for example from being
        // inflated into a parent, before this is called.
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = layout.getContext().getResources().getDimensionPixelSize(dimenId);
        layout.setLayoutParams(params);
        // setTextSize(float) takes scaled pixels (sp).
        this.meetingExitTextView.setTextSize(size);
        this.meetingTitleTextView.setTextSize(size);
    }

    /**
     * Under the default EventBus thread mode, this runs on the thread that posted the event.
     */
    @Subscribe
    public void onToolbarEvent(BaseDto baseDto) {
        switch (baseDto.getType()) {
            case 217:
                this.onShowTopAndBottomToolbar();
                break;
            case 218:
                this.onHideTopAndBottomToolbar();
                break;
            default:
                break;
        }
    }

    private void onHideTopAndBottomToolbar() {
        // An early return makes a repeated hide request harmless. Note that the timer is then left
        // running rather than stopped.
        if (!this.isTopOrBottomToolbarVisible()) {
            return;
        }
        this.hideTopAndBottomToolbarWithAnimation();
        this.toolbarTimer.stop();
    }

    private void onShowTopAndBottomToolbar() {
        if (this.isTopOrBottomToolbarVisible()) {
            return;
        }
        this.showTopAndBottomToolbarWithAnimation();
        // Restarting the timer makes the bars hide themselves again after the timer fires.
        this.toolbarTimer.start();
    }

    private void hideTopAndBottomToolbarWithAnimation() {
        // No animation runs despite the name: the center layout is just hidden, and its interrupt
        // flag is switched on.
        this.centerLayout.setVisibility(View.GONE);
        this.centerLayout.setInterruptEvent(true);
    }

    private void showTopAndBottomToolbarWithAnimation() {
        this.centerLayout.setVisibility(View.VISIBLE);
        this.centerLayout.setInterruptEvent(false);
    }

    /**
     * 工具栏可见且触摸点不在中间区域内时返回true。
     */
    public boolean shouldHideTopAndBottomToolbar(MotionEvent event) {
        return this.isTopOrBottomToolbarVisible() && !this.isInCenterLayout(event);
    }

    /**
     * The bounds are strict, so an edge point counts as outside. For a layout at screen (0, 100)
     * that is 1600 px tall, y = 100 and y = 1700 are outside, while y = 101 through 1699 are
     * inside.
     */
    private boolean isInCenterLayout(MotionEvent event) {
        int startX = UiHelper.getViewPosOnScreen(this.centerLayout)[0];
        int startY = UiHelper.getViewPosOnScreen(this.centerLayout)[1];
        return event.getX() > startX
                && event.getX() < startX + this.centerLayout.getWidth()
                && event.getY() > startY
                && event.getY() < startY + this.centerLayout.getHeight();
    }

    /**
     * 获得顶部工具栏底部在屏幕中的Y的位置。
     */
    private int getTopToolbarYPosOnScreen() {
        return this.topBarRelativeLayout.getHeight()
                + UiHelper.getViewPosOnScreen(topBarRelativeLayout)[1];
    }

    /**
     * 获得底部工具栏顶部在屏幕中的Y的位置。
     */
    private int getBottomToolbarYPosOnScreen() {
        return UiHelper.getViewPosOnScreen(this.bottomToolBar)[1];
    }

    public boolean isTopOrBottomToolbarVisible() {
        // Both bars are judged by centerLayout alone; the bars' own visibility is not checked.
        return UiHelper.viewVisible(this.centerLayout);
    }

    public void onDestroy() {
        // Undoes the timer, EventBus and user-count registrations made during construction.
        this.toolbarTimer.stop();
        this.bottomToolModel.onDestroy();
        EventBus.getDefault().unregister(this);
        UserModel.getInstance().removeUserCountChangedListener(this.userNumberListener);
    }

    @Override
    public void onCameraOrShareDialogStateChanged(boolean isShowing) {
        // While the bars are hidden, dialog changes are ignored, so closing a dialog then does not
        // restart the timer.
        if (!this.isTopOrBottomToolbarVisible()) {
            return;
        }
        if (isShowing) {
            this.toolbarTimer.stop();
        } else {
            this.toolbarTimer.start();
        }
    }

    /**
     * An inner class, so it keeps a reference to this controller. The instance is stored so
     * onDestroy can remove that same object.
     */
    class UserNumberListener implements UserHelper.UserCountChangedListener {

        private UserNumberListener() {}

        @Override
        public void onUserCountChanged(int userCount) {
            ToolbarController.this.setMeetingTitle(userCount);
        }

    }
}
