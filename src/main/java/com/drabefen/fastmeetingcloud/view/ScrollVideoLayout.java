/*
 * Hosts a scrollable strip of meeting video views that lies horizontally in portrait and
 * vertically in landscape, with a toolbar to collapse it or switch between one and two rows, and a
 * draggable ball that expands it again. One ScrollVideoLinerLayout holds the videos and is moved
 * between the two scroll views when the orientation changes, while isPortrait and getScrollView
 * decide which scroller and toolbar each method touches. After a touch scroll ends, a Handler
 * polls the scroll offset until it stops, snaps the strip to whole videos, records
 * firstVisibleVideoPos and then lets only the visible videos play through switchScrollVideos. The
 * shade, receive-enabled and shown flags gate playback, and strip state changes are posted on
 * EventBus as VideoScrollViewEvent. setVideoController must be called before the methods that use
 * the controller.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.EventDto.VideoScrollViewEvent;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.presenter.VideoController;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.drabefen.fastmeetingcloud.util.VideoHelper;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ScrollVideoLayout extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "ScrollVideoLayout";
    /**
     * Milliseconds between scroll-offset polls in scrollRunnable; two equal readings this far
     * apart count as the scroll having stopped.
     */
    private static final int SCROLL_DELAY = 50;

    @BindView(R.id.vertical_scrollview)
    ScrollView verticalScrollview;

    @BindView(R.id.horizontal_scrollview)
    HorizontalScrollView horizontalScrollView;

    @BindView(R.id.horizontal_scroll_video_layout)
    RelativeLayout horizontalScrollVideoLayout;

    @BindView(R.id.rlayout_ScrollView_video_top)
    RelativeLayout horizontalScrollToolBar;

    @BindView(R.id.iv_video_hide)
    ImageView horizontalCloseImageView;

    @BindView(R.id.iv_video_zoom)
    ImageView horizontalZoomImageView;

    @BindView(R.id.vertical_scroll_video_layout)
    RelativeLayout verticalScrollVideoLayout;

    @BindView(R.id.vertical_tool_layout)
    RelativeLayout verticalScrollToolBar;

    @BindView(R.id.vertical_video_hide)
    ImageView verticalCloseImageView;

    @BindView(R.id.vertical_video_zoom)
    ImageView verticalZoomImageView;

    @BindView(R.id.iv_video_ball)
    ImageView ballImageView;

    private VideoController videoController;


    private ScrollVideoLinerLayout videoLinerLayout;

    /**
     * True while the strip is expanded, false after the hide button swaps it for the ball; checked
     * before videos play after scrolls, layout changes and receive-state changes.
     */
    private boolean isScrollViewShown = true;

    /**
     * True for one row of videos, false for two; it starts as one row only when the login layout
     * mode is 0, and switchScrollVideos reads it to keep one or two videos playing.
     */
    private boolean isScrollViewSingle = HstLoginManager.getInstance().getLayoutMode() == 0;

    /**
     * Decides which scroll view and toolbar getScrollView and the toolbar setters touch; it is
     * read again in the constructor and changed by the orientation handlers.
     */
    private boolean isPortrait = ScreenUtils.isPortrait(getContext());

    /**
     * True while the videos are shaded; strip videos are then paused and full child layout resets
     * wait on isNeedResetVideoParams.
     */
    private boolean isShade = false;

    /**
     * Marks a child layout reset that could not run while shaded; onLayout performs it once the
     * shade is off and clears the flag.
     */
    private boolean isNeedResetVideoParams = false;

    /**
     * Mirrors the receive-video rule; while false the strip keeps every video paused and its touch
     * handler swallows scrolling.
     */
    private boolean isReceiveVideoEnable = true;

    /**
     * True in the video layout; in layout mode 0 it sizes the linear layout to one video block and
     * makes ScrollViewOnTouch swallow touches so the strip cannot scroll.
     */
    private boolean isVideoLayout = true;

    /**
     * Last orientation handled by onConfigurationChanged; starting at 0, which is
     * Configuration.ORIENTATION_UNDEFINED, lets the first real orientation through while repeats
     * are dropped.
     */
    public int newConfigTag = 0;

    private Context context;
    public ScrollVideoLayout(Context context) {
        this(context, null);
    }

    public ScrollVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views must be inflated and bound before any is used, and the linear layout is built before
     * initScrollViewByOrientation adds it and initListeners hooks its listener. Fields such as
     * handler and scrollViewOnTouchListener appear later in the file, but their initializers run
     * before this body, so they are ready here.
     */
    public ScrollVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_scroll_video, this, true);
        ButterKnife.bind(this);
        isPortrait = ScreenUtils.isPortrait(getContext());
        Logger.debug(TAG, "isPortrait = " + isPortrait);

        initVideoLinerLayoutByOrientation();
        initScrollViewByOrientation();

        // Starts with neither the toolbar nor the ball showing.
        setToolBarAndButtonVisible(false, false);
        initListeners();

        isReceiveVideoEnable = ReceiveDataRules.isReceiveVideoEnable();



        adjustScreenOrientation();
    }

    /**
     * Posting with no delay runs the check after the current message; if the orientation then
     * differs from the one read at construction, a Configuration carrying 1 (portrait) or 2
     * (landscape) is passed to onConfigurationChanged so the strip is rebuilt for it.
     */
    private void adjustScreenOrientation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isPortrait = ScreenUtils.isPortrait(getContext());
                if (isPortrait == ScrollVideoLayout.this.isPortrait) {
                    return;
                }
                ScrollVideoLayout.this.isPortrait = isPortrait;
                Configuration configuration = new Configuration();
                configuration.orientation = (isPortrait ? 1 : 2);
                onConfigurationChanged(configuration);
            }
                },0);
    }

    private void initListeners() {
        verticalCloseImageView.setOnClickListener(this);
        verticalZoomImageView.setOnClickListener(this);
        horizontalCloseImageView.setOnClickListener(this);
        horizontalZoomImageView.setOnClickListener(this);
        ballImageView.setOnClickListener(this);
        ballImageView.setOnTouchListener(touchBallListener);

        videoLinerLayout.setOnLayoutChangedListener(new ScrollVideoLinerLayout.OnLayoutChanged() {
            @Override
            public void onLayoutChanged() {
                // pause or resume the scroll videos after the layout changed
                if (isShade) {
                    switchScrollVideos(true);
                    return;
                }
                // Runs on each layout change of the linear layout. It is skipped during a touch
                // scroll so the scroll polling decides the first visible video; otherwise the
                // index is read again and the visible videos play, or all pause if the strip is
                // collapsed.
                if (isReceiveVideoEnable && !isScrolling) {
                    firstVisibleVideoPos = videoLinerLayout.getFirstVisibleVideoPos();
                    Log.d(TAG,"firstVisibleVideoPos11 = "+firstVisibleVideoPos);
                    switchScrollVideos(!isScrollViewShown);
                }
            }
        });
    }



    /**
     * Drags the ball with the finger and turns a short press into a click. Returning false lets
     * the view's own touch handling mark it pressed on down and later deliver onClick, which
     * expands the strip.
     */
    View.OnTouchListener touchBallListener = new View.OnTouchListener() {
        private static final String TAG = "touchBallListener";

        private int posX;
        private int posY;

        private long downTime;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    Logger.info(TAG, "ACTION_DOWN");
                    // Press time and raw screen position are kept to measure the next move and the
                    // length of the press.
                    downTime = System.currentTimeMillis();
                    posX = (int)event.getRawX();
                    posY = (int) event.getRawY();

                    break;
                case MotionEvent.ACTION_MOVE:
                    Logger.info(TAG, "ACTION_MOVE");
                    int left = 0, right = 0, top = 0 , bottom = 0;
                    // 控件移动的距离
                    int moveX = (int)(event.getRawX() - posX);
                    int moveY = (int)(event.getRawY() - posY);

                    // Example: with the ball at left 50 and width 100, a move of -80 gives left
                    // -30, which the checks below clamp to left 0 and right 100.
                    left = moveX + ballImageView.getLeft();

                    right = moveX + ballImageView.getRight();

                    top = moveY + ballImageView.getTop();

                    bottom = moveY + ballImageView.getBottom();
                    // 合法性判断
                    if (left < 0) {
                        left = 0;
                        right = ballImageView.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = ballImageView.getHeight();
                    }

                    // The right and bottom limits come from the display size in pixels, not from
                    // this layout's size.
                    if (right > displayMetrics.widthPixels) {
                        right = displayMetrics.widthPixels;
                        left = right - ballImageView.getWidth();
                    }
                    if (bottom > displayMetrics.heightPixels) {
                        bottom = displayMetrics.heightPixels;
                        top = bottom - ballImageView.getHeight();
                    }
                    ballImageView.layout(left, top, right, bottom);
                    ballImageView.invalidate();
                    // The reference point follows each step, so the next move is measured from
                    // here rather than from the press.
                    posX = (int)event.getRawX();
                    posY = (int)event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    Logger.info(TAG, "ACTION_UP");
                    RelativeLayout.LayoutParams ballParams = (RelativeLayout.LayoutParams) ballImageView.getLayoutParams();
                    // The ball sits at the bottom right: its margins keep the place it was dragged to.
                    ballParams.rightMargin = getWidth() - ballImageView.getRight();
                    ballParams.bottomMargin = getHeight() - ballImageView.getBottom();
                    ballImageView.setLayoutParams(ballParams);
                    // A press held over 200 ms counts as a drag: consuming the up event keeps
                    // onClick from firing, and the pressed state set on down is cleared by hand.
                    if (System.currentTimeMillis() - downTime > 200) {
                        ballImageView.setPressed(false);
                        return true;
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * 根据布局方向初始化存放视频块的线性布局
     */
    private void initVideoLinerLayoutByOrientation() {
        // Portrait lays the videos in a row for the horizontal scroller; landscape stacks them for
        // the vertical one.
        videoLinerLayout = new ScrollVideoLinerLayout(context);
        videoLinerLayout.setOrientation(!isPortrait ? LinearLayout.VERTICAL
                : LinearLayout.HORIZONTAL);
        videoLinerLayout.setPadding(VideoHelper.VIDEO_INTERVAL_LEFT, VideoHelper.VIDEO_INTERVAL_TOP,
                VideoHelper.VIDEO_INTERVAL_RIGHT, VideoHelper.VIDEO_INTERVAL_BOTTOM);
        setVideoLinerLayoutParams(isPortrait);
    }

    /**
     * 根据布局方向初始化滚动视图
     */
    private void initScrollViewByOrientation() {
        ViewGroup scrollView = getScrollView();
        scrollView.setVisibility(VISIBLE);
        scrollView.addView(videoLinerLayout);
        // Only the current scroller gets the touch handler; mapViewStateWhenOrientationChanged
        // moves it on rotation.
        scrollView.setOnTouchListener(scrollViewOnTouchListener);
    }

    /**
     * 设置 滚动ScrollView 里面的存放视频块的线性布局的属性
     *
     * @param isPortrait
     */
    private void setVideoLinerLayoutParams(boolean isPortrait) {
        // In layout mode 0 the linear layout is one video block across the strip (block width in
        // portrait, block height in landscape) while in the video layout, and fills across
        // otherwise; other modes always fill across and wrap along the scroll axis.
        FrameLayout.LayoutParams linearLayoutParams;
        if (isPortrait) {
            if (HstLoginManager.getInstance().getLayoutMode() == 0) {
                int[] videoBlockSize = isVideoLayout ? VideoHelper.getSmallVideoBlockByOrientation
                        (getContext(), true) : null;
                linearLayoutParams = new FrameLayout.LayoutParams(
                        videoBlockSize == null ? ViewGroup.LayoutParams.MATCH_PARENT :
                                videoBlockSize[0],
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                linearLayoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            if (HstLoginManager.getInstance().getLayoutMode() == 0) {
                int[] videoBlockSize = isVideoLayout ? VideoHelper.getSmallVideoBlockByOrientation(
                        getContext(), false) : null;
                linearLayoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, videoBlockSize == null ?
                        ViewGroup.LayoutParams.MATCH_PARENT : videoBlockSize[1]);
            } else {
                linearLayoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

        videoLinerLayout.setLayoutParams(linearLayoutParams);

        // Mode 0 also offsets the scroller by two blocks less one interval, with a negative
        // interval margin on the far edge. Example: block width 300 and interval 10 in portrait
        // give a left margin of 590 and a bottom margin of -10. The params object is changed in
        // place.
        if (HstLoginManager.getInstance().getLayoutMode() == 0) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) getScrollView()
                    .getLayoutParams();
            if (isPortrait) {
                int width = VideoHelper.getSmallVideoBlockByOrientation(getContext(), true)[0] * 2 -
                        VideoHelper.VIDEO_INTERVAL_LEFT;
                relativeLayoutParams.setMargins(width,
                        0, 0, -VideoHelper.VIDEO_INTERVAL_LEFT);
            } else {
                int height = VideoHelper.getSmallVideoBlockByOrientation(getContext(), false)[1] * 2
                        - VideoHelper.VIDEO_INTERVAL_LEFT;
                relativeLayoutParams.setMargins(0, 0,
                        -VideoHelper.VIDEO_INTERVAL_LEFT, height);
            }
        }
    }

    /**
     * Chooses which scroller shows: none while a media or screen share is active outside the video
     * layout, otherwise the one matching the current resource orientation.
     */
    private void controlScrollViewHideOrShow() {
        MeetingModel.DataActive active = MeetingModel.getInstance().getMeetingDataActive();

        // While the ball shows the strip is collapsed, so visibility is left as it is.
        if (ballImageView.getVisibility() == VISIBLE) {
            return;
        }

        if ((active == MeetingModel.DataActive.DATA_MEDIA_SHARE
                || active == MeetingModel.DataActive.DATA_SHARE_SCREEN)
                && MeetingModel.getInstance().getLayoutType()
                != MeetingModel.LayoutType.VIDEO_LAYOUT) {
            verticalScrollview.setVisibility(GONE);
            horizontalScrollView.setVisibility(GONE);
        } else {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                horizontalScrollView.setVisibility(VISIBLE);
                verticalScrollview.setVisibility(GONE);
            } else {
                verticalScrollview.setVisibility(VISIBLE);
                horizontalScrollView.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Repeated orientations are ignored, including the synthetic one from
        // adjustScreenOrientation when the system already reported it.
        if (newConfigTag == newConfig.orientation) {
            return;
        } else {
            newConfigTag = newConfig.orientation;
        }
        Logger.debug(TAG, "newConfig.orientation = " + newConfig.orientation);

        // Audio meetings show neither the strip, its toolbar nor the ball.
        if (MeetingModel.getInstance().isAudioMeeting()) {
            setAllStuffInvisible();
            return;
        }

        controlScrollViewHideOrShow();
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                onOrientationPortrait();
                break;

            case Configuration.ORIENTATION_LANDSCAPE:
                onOrientationLandscape();
                break;

            default:
                break;
        }

        // After moving the strip, the video layout re-expands it, while other layouts restore the
        // double-row data layout state.
        if (isVideoLayout) {
            expendScrollVideoOnVideoLayoutAndNotify();
        } else {
            resetLayoutStateOnLayoutChange();
        }
    }

    /**
     * isPortrait is set first so setVideoLinerLayoutParams and later steps take the landscape
     * side. The linear layout must leave its old scroller before being re-oriented and added to
     * the new one, since a view can have only one parent.
     */
    private void onOrientationLandscape() {
        isPortrait = false;
        UiHelper.removeViewFromParent(videoLinerLayout);

        videoLinerLayout.setOrientation(LinearLayout.VERTICAL);
        setVideoLinerLayoutParams(isPortrait);
        verticalScrollview.addView(videoLinerLayout);
        mapViewStateWhenOrientationChanged();
    }

    /**
     * Mirror of onOrientationLandscape for the horizontal scroller.
     */
    private void onOrientationPortrait() {
        isPortrait = true;
        UiHelper.removeViewFromParent(videoLinerLayout);

        videoLinerLayout.setOrientation(LinearLayout.HORIZONTAL);
        setVideoLinerLayoutParams(isPortrait);
        horizontalScrollView.addView(videoLinerLayout);
        mapViewStateWhenOrientationChanged();
    }

    /**
     * 当横竖屏变化时，映射状态：ui id的状态，滚动音视频位置
     */
    private void mapViewStateWhenOrientationChanged() {
        MeetingModel.getInstance().getLayoutType();

        // Toolbar, close and zoom visibility are copied from the previous orientation's views, the
        // touch handler moves to the new scroller, and the old toolbar is hidden.
        if (isPortrait) {
            horizontalScrollToolBar.setVisibility(verticalScrollToolBar.getVisibility());
            horizontalCloseImageView.setVisibility(verticalCloseImageView.getVisibility());
            horizontalZoomImageView.setVisibility(verticalZoomImageView.getVisibility());
            horizontalScrollView.setOnTouchListener(scrollViewOnTouchListener);
            verticalScrollview.setOnTouchListener(null);
            verticalScrollToolBar.setVisibility(GONE);
        } else {
            verticalScrollToolBar.setVisibility(horizontalScrollToolBar.getVisibility());
            verticalCloseImageView.setVisibility(horizontalCloseImageView.getVisibility());
            verticalZoomImageView.setVisibility(horizontalZoomImageView.getVisibility());
            verticalScrollview.setOnTouchListener(scrollViewOnTouchListener);
            horizontalScrollView.setOnTouchListener(null);
            horizontalScrollToolBar.setVisibility(GONE);
        }

        // Re-applies the current row mode's sizes for the new orientation without changing the
        // mode.
        zoomScrollView(isScrollViewSingle);

        // When not shaded, children are resized now and the strip returns to the same first
        // visible video after 300 ms; when shaded, the reset waits for onLayout after the shade
        // lifts.
        if (!isShade) {
            videoLinerLayout.resetChildLayoutParamsOrIgnore(true, isPortrait);
            scrollVideoWithDelay(firstVisibleVideoPos, 300);
        } else {
            isNeedResetVideoParams = true;
        }
    }





    // --------------------  参数、变量设置、init、控件添加联动 --------------------

    public void setVideoController(VideoController videoController) {
        // Needed before methods that call the controller, such as adjustScreenViews,
        // addVideoAtLastPosition or setVideoParamsWithHiddenState. The controller's initial scroll
        // videos go into the strip, which is then shown.
        this.videoController = videoController;

        if (videoLinerLayout != null) {
            videoLinerLayout.addInitVideoViews(this.videoController.getScrollVideoScreenViews());
        }
        getScrollView().setVisibility(VISIBLE);
    }

    // ---------------------   控件单击事件处理 --------------------

    @Override
    public void onClick(View v) {
        // The hide and zoom buttons of both orientations share handlers, so one path serves either
        // toolbar.
        switch (v.getId()) {
            case R.id.vertical_video_hide:
            case R.id.iv_video_hide:
                shrinkScrollVideoLayoutAndNotify();
                break;

            case R.id.vertical_video_zoom:
            case R.id.iv_video_zoom:
                onZoomButtonClickAndNotify();
                break;

            case R.id.iv_video_ball:
                expandedScrollVideoLayoutAndNotify();
                break;

            default:
                break;
        }
    }

    /**
     * 当点击了 单行 <---> 双行切换按钮时触发
     */
    private void onZoomButtonClickAndNotify() {
        // Toggles the row mode, asks the controller for one or two screens to match, reports the
        // new mode, then plays the visible range for it or keeps everything paused when receiving
        // is off.
        zoomScrollView(!isScrollViewSingle);
        adjustScreenViews();
        postScrollVideoStateChangedEvent(false);
        switchScrollVideos(!isReceiveVideoEnable);
    }

    /**
     * 若音视频滚动条（以下称之为滚动条）被缩小，则 id 为 0
     * 被放大： 若为单行，则 id 为 2
     * 若为双行，则 id 为 1
     * @param isShrunk
     */
    private void postScrollVideoStateChangedEvent(boolean isShrunk) {
        // Example: expanding into double rows posts code 107 with id 1. isScrollViewSingle is
        // updated before this call so the id matches the new mode.
        if (isShrunk) {
            EventBus.getDefault().post(new VideoScrollViewEvent(107,
                    0));
        } else {
            int id = isScrollViewSingle ? 2 : 1;
            EventBus.getDefault().post(new VideoScrollViewEvent(107,
                    id));
        }
    }

    /**
     * 缩小滚动视频条，并发布事件捕获状态变化
     */
    private void shrinkScrollVideoLayoutAndNotify() {
        // INVISIBLE hides the strip but keeps its space in the layout; the ball replaces the
        // toolbar as the way back.
        isScrollViewShown = false;
        getScrollView().setVisibility(INVISIBLE);
        setToolBarAndButtonVisible(false, true);
        // Videos are paused only when receiving is on; otherwise they are already paused.
        if (isReceiveVideoEnable) {
            switchScrollVideos(true);
        }
        postScrollVideoStateChangedEvent(true);
    }

    /**
     * 展开滚动视频条，并发布事件捕获状态变化
     */
    private void expandedScrollVideoLayoutAndNotify() {
        isScrollViewShown = true;
        getScrollView().setVisibility(VISIBLE);
        setToolBarAndButtonVisible(true, false);

        // Row sizes are applied again because the orientation may have changed while collapsed.
        setScrollLayoutParams(isScrollViewSingle);
        if (isReceiveVideoEnable) {
            // Restores the remembered position if the strip now starts elsewhere, before the
            // visible videos resume.
            if (firstVisibleVideoPos != videoLinerLayout.getFirstVisibleVideoPos())
                scrollVideo(firstVisibleVideoPos);
            switchScrollVideos(false);
        }
        postScrollVideoStateChangedEvent(false);
    }

    /**
     * Puts the strip in the data layout: two rows, right-to-left horizontal scrolling, and in
     * layout mode 0 no margins and isVideoLayout cleared so touch scrolling works. The strip shows
     * with its toolbar or stays collapsed behind the ball according to isScrollViewShown, and
     * videos resume only when shown and receiving.
     */
    public void resetLayoutStateOnLayoutChange() {
        isScrollViewSingle = false;
        horizontalScrollView.setLayoutDirection(LAYOUT_DIRECTION_RTL);

        if (HstLoginManager.getInstance().getLayoutMode() == 0) {
            isVideoLayout = false;
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) getScrollView()
                    .getLayoutParams();
            relativeLayoutParams.setMargins(0, 0, 0, 0);
            getScrollView().setLayoutParams(relativeLayoutParams);
        }

        adjustScreenViews();

        ViewGroup scrollView = getScrollView();
        if (isScrollViewShown) {
            scrollView.setVisibility(VISIBLE);
            setToolBarAndButtonVisible(true, false);
        } else {
            scrollView.setVisibility(INVISIBLE);
            setToolBarAndButtonVisible(false, true);
        }

        setScrollLayoutParams(isScrollViewSingle);

        if (isScrollViewShown && isReceiveVideoEnable) {
            switchScrollVideos(false);
        }
    }

    /**
     * The controller always gets the flag, even when unchanged. Only a real change does more:
     * shading first updates the first visible video's surface in single-row mode, children then
     * get a reset with false, and unshading marks a full reset for the next onLayout.
     */
    public void setVideoParamsWithHiddenState(boolean isShade) {
        videoController.setVideoHideFlagExcludeFullVideo(isShade);


        if (this.isShade == isShade) {
            return;
        } else {
            this.isShade = isShade;

            if (this.isShade) {
                updateVideoViewParamWithPos(true);
            }
            videoLinerLayout.resetChildLayoutParamsOrIgnore(false, isPortrait);
            if (!this.isShade) {
                isNeedResetVideoParams = true;
            }
        }
    }

    /**
     * Asks the controller to arrange one or two screens to match the current row mode.
     */
    public void adjustScreenViews() {
        if (isScrollViewSingle) {
            videoController.adjustCultivateLayoutOneScreens();
        } else {
            videoController.adjustCultivateLayoutTwoScreens();
        }
    }

    /**
     * Returns the strip to the video layout: left-to-right scrolling, a single row only in layout
     * mode 0, expanded with neither toolbar nor ball, playback updated and the state posted.
     */
    public void expendScrollVideoOnVideoLayoutAndNotify() {
        horizontalScrollView.setLayoutDirection(LAYOUT_DIRECTION_LTR);

        // Unlike setVideoLinerLayoutParams this subtracts the interval twice. Example: block width
        // 300 and interval 10 in portrait give a left margin of 580.
        if (HstLoginManager.getInstance().getLayoutMode() == 0) {
            isVideoLayout = true;
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) getScrollView()
                    .getLayoutParams();
            if (isPortrait) {
                int width = VideoHelper.getSmallVideoBlockByOrientation(getContext(), true)[0] * 2
                        - VideoHelper.VIDEO_INTERVAL_LEFT * 2;
                relativeLayoutParams.setMargins(width, 0, 0,
                        -VideoHelper.VIDEO_INTERVAL_LEFT);
            } else {
                int height = VideoHelper.getSmallVideoBlockByOrientation(getContext(), false)[1] * 2
                        - VideoHelper.VIDEO_INTERVAL_LEFT * 2;
                relativeLayoutParams.setMargins(0, 0,
                        -VideoHelper.VIDEO_INTERVAL_LEFT, height);
            }
            getScrollView().setLayoutParams(relativeLayoutParams);
        }

        isScrollViewShown = true;
        isScrollViewSingle = HstLoginManager.getInstance().getLayoutMode() == 0;

        getScrollView().setVisibility(VISIBLE);
        setToolBarAndButtonVisible(false, false);
        setScrollLayoutParams(HstLoginManager.getInstance().getLayoutMode() == 0);

        updateScrollVideosPauseState();
        postScrollVideoStateChangedEvent(false);
    }

    /**
     * Stores the row mode before sizing, so later readers such as switchScrollVideos and the
     * posted event id see the new value.
     */
    private void zoomScrollView(boolean isSingle) {
        isScrollViewSingle = isSingle;
        setScrollLayoutParams(isSingle);
    }

    private void setScrollLayoutParams(boolean isSingle) {
        setToolBarLayoutParams(isSingle);
        setScrollViewParams(isSingle);
    }

    /**
     * Only the toolbar for the current orientation is sized; the other keeps its size until the
     * orientation flips and zoomScrollView runs again.
     */
    private void setToolBarLayoutParams(boolean isSingle) {
        // 重置滚动条上的小图标的状态， 展开或关闭
        if (isPortrait) {
            setHorizontalToolbarLayoutParams(isSingle);
        } else {
            setVerticalToolBarLayoutParams(isSingle);
        }
    }

    /**
     * The toolbar spans one or two video block widths and shows the zoom icon for that mode.
     */
    private void setHorizontalToolbarLayoutParams(boolean isSingle) {
        RelativeLayout.LayoutParams horizontalToolBarLayoutParams = (RelativeLayout.LayoutParams)
                horizontalScrollToolBar.getLayoutParams();
        if (isSingle) {
            horizontalToolBarLayoutParams.width = VideoHelper.getSmallVideoBlockByOrientation(
                    getContext(), true)[0];
            horizontalToolBarLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            horizontalToolBarLayoutParams.width = VideoHelper.getSmallVideoBlockByOrientation(
                    getContext(), true)[0] * 2;
            horizontalToolBarLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        horizontalScrollToolBar.setLayoutParams(horizontalToolBarLayoutParams);
        int resId = isSingle ? R.drawable.scoller_video_zoom_small_state :
                R.drawable.scoller_video_zoom_full_state;
        horizontalZoomImageView.setImageResource(resId);
    }

    /**
     * Same as the horizontal case, along the block height instead.
     */
    private void setVerticalToolBarLayoutParams(boolean isSingle) {
        RelativeLayout.LayoutParams verticalToolBarLayoutParams =
                (RelativeLayout.LayoutParams) verticalScrollToolBar.getLayoutParams();
        if (isSingle) {
            verticalToolBarLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            verticalToolBarLayoutParams.height = VideoHelper.getSmallVideoBlockByOrientation(
                    getContext(), false)[1];
        } else {
            verticalToolBarLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            verticalToolBarLayoutParams.height = verticalToolBarLayoutParams.height =
                    VideoHelper.getSmallVideoBlockByOrientation(getContext(), false)[1] * 2;
        }
        verticalScrollToolBar.setLayoutParams(verticalToolBarLayoutParams);
        int resId = isSingle ? R.drawable.land_share_video_open_select
                : R.drawable.land_share_video_fold_select;

        verticalZoomImageView.setImageResource(resId);
    }

    /**
     * Example in portrait with a block 300 wide and interval 10: one row is exactly one block, 300
     * by the block height; two rows are 590 wide with wrapped height. Landscape does the same with
     * the block height.
     */
    public void setScrollViewParams(boolean isSingle) {
        ViewGroup scrollView = getScrollView();
        RelativeLayout.LayoutParams scrollLayoutParams = (RelativeLayout.LayoutParams)
                scrollView.getLayoutParams();

        if (isSingle) {
            int[] bounds = VideoHelper.getSmallVideoBlockByOrientation(getContext(), isPortrait);
            scrollLayoutParams.width = bounds[0];
            scrollLayoutParams.height = bounds[1];
        } else {
            if (isPortrait) {
                scrollLayoutParams.width = VideoHelper.getSmallVideoBlockByOrientation(getContext(),
                        true)[0] * 2 - VideoHelper.VIDEO_INTERVAL_LEFT;
                scrollLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            } else {
                scrollLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                scrollLayoutParams.height = VideoHelper.getSmallVideoBlockByOrientation(getContext()
                        , false)[1] * 2 - VideoHelper.VIDEO_INTERVAL_LEFT;
            }
        }
        scrollView.setLayoutParams(scrollLayoutParams);
    }

    // -------- video linear layout add、update ---------

    public void addVideoAtLastPosition(VideoScreenView videoScreenView) {
        // The hide flag is refreshed before adding so the new view starts in the current shade
        // state; all strip videos are then paused if shaded or receiving is off, so the new one
        // does not play.
        videoController.setVideoHideFlagExcludeFullVideo(isShade);
        videoLinerLayout.addVideoAtLast(videoScreenView);

        if (isShade || !isReceiveVideoEnable) {
            switchScrollVideos(true);
        }
    }

    public void addVideoAtFirstPosition(VideoScreenView videoScreenView) {
        videoController.setVideoHideFlagExcludeFullVideo(isShade);

        // Same as addVideoAtLastPosition, but the view goes to the front through
        // addBigVideoAtFirst.
        videoLinerLayout.addBigVideoAtFirst(videoScreenView);

        if (isShade || !isReceiveVideoEnable) {
            switchScrollVideos(true);
        }
    }

    public void updateVideoScreens(ArrayList<VideoScreenView> videoScreenViews) {
        videoController.setVideoHideFlagExcludeFullVideo(isShade);
        // Unlike the add methods, playback is not switched here.
        videoLinerLayout.updateVideoPosition(videoScreenViews);
    }

    // ---------- video play and stop ---------

    public void updateScrollVideosPauseState() {
        // Pauses everything while shaded or receiving is off, otherwise plays the visible range.
        switchScrollVideos(isShade || !isReceiveVideoEnable);
    }

    public void updateScrollVideosLayoutParamsOnRestart() {
        // Children are reset after a 300 ms wait; isShade is read when the delay ends, not when
        // posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isShade) {
                    videoLinerLayout.resetChildLayoutParamsOrIgnore(true, isPortrait);
                }
            }
        }, 300);
    }


    public void updateVideoViewWithReceiveState(boolean isReceiveVideoEnabled,
                                                ArrayList<VideoScreenView> videoScreenViews) {
        // Any change restarts from the first video. When enabled, playback resumes only if the
        // strip is expanded and not shaded; when disabled, everything pauses.
        isReceiveVideoEnable = isReceiveVideoEnabled;
        firstVisibleVideoPos = 0;
        if (isReceiveVideoEnabled) {
            if (isScrollViewShown && !isShade) {
                scrollVideo(firstVisibleVideoPos);
                switchScrollVideos(false);
            }
        } else {
            switchScrollVideos(true);
        }
    }

    public void setToolAndButtonStatusInDataLayout() {
        // In the data layout exactly one of toolbar and ball shows, matching whether the strip is
        // expanded.
        if (isScrollViewShown) {
            setToolBarAndButtonVisible(true, false);
        } else {
            setToolBarAndButtonVisible(false, true);
        }
    }

    public void setToolAndButtonStatusInVideoLayout() {
        setToolBarAndButtonVisible(false, false);
    }

    private void setToolBarAndButtonVisible(boolean toolBarVisible, boolean ballVisible) {
        int toolVisible = toolBarVisible ? VISIBLE : GONE;
        int ballScrollVisibility = ballVisible ? VISIBLE : GONE;
        // Only the toolbar of the current orientation changes; the other follows in
        // mapViewStateWhenOrientationChanged.
        RelativeLayout toolBar = isPortrait ? horizontalScrollToolBar : verticalScrollToolBar;
        toolBar.setVisibility(toolVisible);
        ballImageView.setVisibility(ballScrollVisibility);
        Logger.debug(TAG, "toolBarVisible :" + toolBarVisible + "; ballVisibility : " + ballVisible);
    }

    public void setScrollViewVisibility(int visibility) {
        // Shows the scroller only when the caller asks for VISIBLE and the strip is expanded; any
        // other request, GONE included, becomes INVISIBLE so its space is kept.
        if (isScrollViewShown && visibility == View.VISIBLE) {
            setScrollerVisibility(View.VISIBLE);
        } else {
            setScrollerVisibility(View.INVISIBLE);
        }
    }

    public void setAllStuffInvisible() {
        setToolBarAndButtonVisible(false, false);
        setScrollerVisibility(INVISIBLE);
    }

    private void setScrollerVisibility(int visibility) {
        ViewGroup currentScrollView = getScrollView();
        // VISIBLE is set only when it differs, while other values are always applied.
        if (visibility == VISIBLE) {
            if (currentScrollView.getVisibility() != VISIBLE) {
                currentScrollView.setVisibility(VISIBLE);
            }
        } else {
            currentScrollView.setVisibility(visibility);
        }
    }

    /**
     * Every method that sizes, shows or scrolls the strip goes through here, so isPortrait must be
     * current before they run.
     */
    private ViewGroup getScrollView() {
        return isPortrait ? horizontalScrollView : verticalScrollview;
    }

    private void updateVideoViewParamWithPos(boolean isVideoSingleShow) {
        // Acts only in single-row mode, on the first visible video.
        if (isScrollViewSingle) {
            videoLinerLayout.setSurfaceViewParamByPos(firstVisibleVideoPos, isVideoSingleShow);
        }
    }

    // ------------ scroll and dragging handling code ----------------------
    class ScrollViewOnTouch implements View.OnTouchListener {
        private ScrollViewOnTouch() {
        }

        /**
         * Returning true swallows the event so the scroller cannot move, both in the mode 0 video
         * layout and while receiving is off. Otherwise returning false lets the scroller scroll
         * while this handler tracks the gesture.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (isVideoLayout && HstLoginManager.getInstance().getLayoutMode() == 0) {
                isScrolling = false;
                return true;
            }

            if (!isReceiveVideoEnable) {
                isScrolling = false;
                return true;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Logger.info(TAG, " MotionEvent.ACTION_DOWN");
                    break;
                case MotionEvent.ACTION_MOVE:
                    Logger.info(TAG, " MotionEvent.ACTION_MOVE");
                    // A move marks scrolling and cancels any pending stop poll, since the offset
                    // is still changing.
                    isScrolling = true;
                    handler.removeCallbacks(scrollRunnable);
                    break;
                case MotionEvent.ACTION_UP:
                    Logger.info(TAG, " MotionEvent.ACTION_UP");
                    // Lifting the finger starts polling for the fling to end.
                    handler.post(scrollRunnable);
                    break;
                default:
                    // Other actions, such as cancel, clear the flag without snapping.
                    isScrolling = false;
                    break;
            }
            return false;
        }
    }

    private ScrollViewOnTouch scrollViewOnTouchListener = new ScrollViewOnTouch();

    private Handler handler = new Handler();

    /**
     * True from the first move until the post-scroll playback step runs; the layout listener skips
     * playback while it is set.
     */
    private boolean isScrolling = false;

    /**
     * Last polled scroll offsets; the starting value is far from ordinary offsets, so the first
     * poll stores a reading instead of matching.
     */
    private int horizontalCurrentX = -9999999;

    private int verticalCurrentY = -9999999;

    /**
     * Index of the first video in view, the start of the range switchScrollVideos keeps playing.
     */
    private int firstVisibleVideoPos = 0;



    /**
     * Polls every SCROLL_DELAY ms. Example: one poll reads offset 320 and stores it, the next also
     * reads 320, so the scroll has stopped; the strip snaps to a whole video, the index is stored
     * and playback is updated after a further delay.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (isScrollFinished()) {
                Logger.debug(TAG, "stopped scroll");

                firstVisibleVideoPos = adjustScrollVideoIntegrity();
                Log.d(TAG,"firstVisibleVideoPos22 = "+firstVisibleVideoPos);
                pauseVideoDelayWhenScroll();
                // Drops any other queued copy of this poll.
                handler.removeCallbacks(this);
            } else {
                Logger.debug(TAG, "scroll...");
                setCurrentScrollPos();
                handler.postDelayed(this, SCROLL_DELAY);
            }
        }
    };

    /**
     * Restarts the 300 ms timer each time, so only the last stop in a quick series runs it.
     */
    private void pauseVideoDelayWhenScroll() {
        handler.removeCallbacks(scrollPauseVideoRunnable);
        handler.postDelayed(scrollPauseVideoRunnable, 300);
    }

    private Runnable scrollPauseVideoRunnable = new Runnable() {
        @Override
        public void run() {
            // Plays the visible range and pauses the rest, then clears isScrolling so layout
            // changes may update playback again.
            switchScrollVideos(false);
            isScrolling = false;
        }
    };

    /**
     * Only the axis of the current orientation is compared.
     */
    private boolean isScrollFinished() {
        return isPortrait && horizontalScrollView.getScrollX() == horizontalCurrentX
                || !isPortrait && (verticalScrollview.getScrollY() == verticalCurrentY);
    }

    private void setCurrentScrollPos() {
        if (isPortrait) {
            horizontalCurrentX = horizontalScrollView.getScrollX();
        } else {
            verticalCurrentY = verticalScrollview.getScrollY();
        }
    }

    private int adjustScrollVideoIntegrity() {
        int[] position = new int[2];
        // Children are expected to be VideoScreenView. With no child or an unmeasured one there is
        // nothing to snap and index 0 is used, which also keeps a zero size out of the division in
        // onScrollViewScroll.
        VideoScreenView videoScreenView = (VideoScreenView) videoLinerLayout.getChildAt(0);
        if (videoScreenView == null || videoScreenView.getWidth() == 0 || videoScreenView.getHeight() == 0) {
            return 0;
        } else {
            videoScreenView.getLocationOnScreen(position);
            // The offset is taken from the scroller's own place, wherever it sits on the screen.
            int[] origin = new int[2];
            getScrollView().getLocationOnScreen(origin);

            if (isPortrait) {
                Logger.debug(TAG, "HorizontalScrollVideo X = " + position[0] + ", Y = "
                        + position[1]);

                return onScrollViewScroll(position[0] - origin[0], videoScreenView.getWidth());
            } else {
                Logger.debug(TAG, "VerticalScrollVideo X = " + position[0] + ", Y = "
                        + position[1]);
                return onScrollViewScroll(position[1] - origin[1], videoScreenView.getHeight());
            }
        }
    }

    /**
     * Snaps the strip to whole videos. pos is the first child's offset from the scroller and mi
     * its size; abs() drops the sign. Example: mi 200, pos -450 gives index 2 with remainder -50,
     * which is not over half, so it scrolls to 400; pos -550 gives remainder -150, so the index
     * becomes 3 and it scrolls to 600.
     */
    private int onScrollViewScroll(int pos, int mi) {

        int tempPos = Math.abs(pos/mi);
        int percent = pos % mi;
        if (Math.abs(percent) > mi / 2) {
            tempPos++;
        }
        // No scroll is needed when the offset is an exact nonzero multiple; an offset of 0 still
        // scrolls to 0. Example: mi 200 and pos -400 leave remainder 0, so index 2 is returned
        // without scrolling.
        boolean isAtBoundary = (percent == 0 && pos != 0) ? false : true;
        if (isAtBoundary) {
            if (isPortrait) {
                horizontalScrollView.smoothScrollTo(tempPos * mi, 0);
            } else {
                verticalScrollview.smoothScrollTo(0, tempPos * mi);
            }
        }
        return tempPos;
    }

    /**
     * After the delay the strip jumps without animation, and the index is stored before
     * switchScrollVideos reads it; visible videos play, or all pause if collapsed.
     */
    private void scrollVideoWithDelay(final int pos, long delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollVideo(pos);
                firstVisibleVideoPos = pos;

                Log.d(TAG,"firstVisibleVideoPos33 = "+firstVisibleVideoPos);
                switchScrollVideos(!isScrollViewShown);
            }
                },delayed);
    }

    private void scrollVideo(int pos) {
        if (isPortrait) {
            horizontalScrollView.scrollTo(getScrollPosWithIndex(isPortrait, pos), 0);
        } else {
            verticalScrollview.scrollTo(0, getScrollPosWithIndex(isPortrait, pos));
        }
    }

    /**
     * Example: index 3 with a video width of 200 in portrait gives offset 600; landscape
     * multiplies the height instead.
     */
    private int getScrollPosWithIndex(boolean isPortrait, int scrollPos) {
        ViewGroup.LayoutParams layoutParams = VideoHelper.computeVideoViewLayoutParams(getContext(),
                isPortrait, true);
        scrollPos = (isPortrait ? layoutParams.width : layoutParams.height) * scrollPos;
        Logger.debug(TAG, "scrollPos = " + scrollPos);
        return scrollPos;
    }


    // ------------  onLayout ----------------------------------

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The deferred reset is posted so it runs after this layout pass rather than inside it;
        // the flag is cleared first so it is posted once, and the scroll position is restored 100
        // ms later.
        super.onLayout(changed, l, t, r, b);

        Logger.info("VideoScreenView", "onLayout called");
        if (!isShade && isNeedResetVideoParams) {
            isNeedResetVideoParams = false;
            Logger.info("VideoScreenView", "is resetChildLayoutNow");

            handler.post(new Runnable() {
                @Override
                public void run() {
                    videoLinerLayout.resetChildLayoutParamsOrIgnore(true, isPortrait);
                    scrollVideoWithDelay(firstVisibleVideoPos, 100);
                }
            });
        }
    }

    // number of videos kept playing from the first visible one: none when paused
    private void switchScrollVideos(boolean isPause) {
        int excludeCount = isPause ? 0 :
                isScrollViewSingle ? 1 :
                        2;
        // firstVisibleVideoPos must already hold the new index, as scrollVideoWithDelay and
        // scrollRunnable arrange. Example: not paused in double rows with first index 4 passes 4
        // and 2.
        videoLinerLayout.pauseVideoExcludeRange(firstVisibleVideoPos, excludeCount);
    }
}
