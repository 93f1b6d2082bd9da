package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.VideoInfo;
import com.drabefen.manager.model.VideoModel;

import org.greenrobot.eventbus.EventBus;

/**
 * One video of the meeting: the surface the engine renders the user's video into, with the user's
 * name over it. A tap shows the toolbars, a double tap asks for the video full screen (or back).
 */
public class VideoScreenView extends FrameLayout {

    private final SurfaceView surfaceView;
    private final TextView userNameTextView;
    private VideoInfo videoInfo;
    private boolean videoInScrollView;
    private boolean hideFlag;
    private boolean paused;

    public VideoScreenView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        userNameTextView = new TextView(context);
        userNameTextView.setTextColor(Color.WHITE);
        userNameTextView.setId(R.id.video_user_name_textview);
        addView(userNameTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        final GestureDetector gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                EventBus.getDefault().post(new BaseDto(217));
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (videoInfo != null) {
                    VideoModel.getInstance().broadcastVideoFullScreen(videoInfo, !videoInfo.isFullScreen());
                }
                return true;
            }
        });
        // taps reach every video but the local preview, which its controller makes unclickable
        setClickable(true);
        setOnTouchListener((v, event) -> isClickable() && gestures.onTouchEvent(event));
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    /** Shows the video of the info: the local camera's preview or a remote user's video. */
    public void attachVideoInfoAndOpenVideo(VideoInfo info) {
        videoInfo = info;
        BaseUser user = info.getVideoUser();
        updateUserName(user == null ? "" : user.getNickName());
        surfaceView.setVisibility(VISIBLE);
    }

    public void detachVideoInfoAndCloseVideo() {
        videoInfo = null;
        updateUserName("");
        surfaceView.setVisibility(INVISIBLE);
    }

    /** The engine starts rendering the remote video. */
    public void onOpenRemoteVideo() {
        surfaceView.setVisibility(paused || hideFlag ? INVISIBLE : VISIBLE);
    }

    public void updateUserName(String nickName) {
        userNameTextView.setText(nickName);
    }

    /** Pauses (hides) or plays the video; a forced call applies even to a hidden view. */
    public void pauseOrPlayVideo(boolean pause, boolean force) {
        if (!force && hideFlag) {
            return;
        }
        paused = pause;
        surfaceView.setVisibility(pause || videoInfo == null ? INVISIBLE : VISIBLE);
    }

    public void setHideFlag(boolean hideFlag) {
        this.hideFlag = hideFlag;
    }

    public void hideOrShowVideo(boolean hide) {
        setVisibility(hide ? INVISIBLE : VISIBLE);
    }

    /** Whether this is the big video of the video layout. */
    public boolean isBigVideoView() {
        return getParent() instanceof View && ((View) getParent()).getId() == R.id.big_video_layout;
    }

    /** Resizes the surface of the big video to the camera's new preview. */
    public void resetBigSurfaceViewParamsIfNeed() {
        if (isBigVideoView()) {
            surfaceView.requestLayout();
        }
    }

    public void setVideoInScrollView(boolean videoInScrollView) {
        this.videoInScrollView = videoInScrollView;
    }

    public boolean isEmptySurfaceView() {
        return videoInfo == null;
    }

    /** Lays the surface out again now (after a change of the small videos' size). */
    public void setRestVideoParamNow(boolean reset) {
        if (reset) {
            surfaceView.requestLayout();
        }
    }

    /** Moves the surface in by the strip's gap, or back. */
    public void setSurfaceViewParams(boolean needMoveMargin) {
        LayoutParams params = (LayoutParams) surfaceView.getLayoutParams();
        int margin = needMoveMargin ? getPaddingLeft() : 0;
        params.setMargins(margin, margin, margin, margin);
        surfaceView.setLayoutParams(params);
    }

    /** Small videos draw over the big one. */
    public void updateVideoZOrder() {
        surfaceView.setZOrderMediaOverlay(videoInScrollView);
    }

    public void setRemoteVideoBackground(int color) {
        setBackgroundColor(color);
    }
}
