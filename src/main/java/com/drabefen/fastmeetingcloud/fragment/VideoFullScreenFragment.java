/*
 * Shows a video view at full size on a black FrameLayout. setFullVideoLayout moves a
 * VideoScreenView into that layout, and isFullVideoLayoutEmpty lets callers check whether any
 * child has been added yet.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.util.VideoHelper;
import com.drabefen.fastmeetingcloud.view.VideoScreenView;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

/**
 * 视频全屏幅显示界面的Fragment
 */
public class VideoFullScreenFragment extends BaseFragment {


    @BindView(R.id.full_video_layout)
    FrameLayout fullVideoLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        initValues();
        initListeners();
        return view;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_full_screen_video, null);
    }

    @Override
    protected void initViews(View view) {
        // The layout is black from creation, before any video view is added.
        fullVideoLayout.setBackgroundColor(Color.BLACK);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initValues() {

    }

    /***
     * 设置全屏用户显示控件
     *
     * @param videoScreenView
     */
    public void setFullVideoLayout(VideoScreenView videoScreenView) {
        // A null view, or one with no video info, is ignored and the layout stays as it was.
        if (videoScreenView == null || videoScreenView.getVideoInfo() == null) {
            return;
        }

        // The view is detached from any earlier parent first, since a view can have only one
        // parent.
        UiHelper.removeViewFromParent(videoScreenView);
        videoScreenView.setVideoInScrollView(false);
        videoScreenView.setPadding(0, 0, 0, 0);
        // The size comes from VideoHelper for the current orientation, with false as its third
        // argument, and is not MATCH_PARENT.
        videoScreenView.setLayoutParams(VideoHelper.computeVideoViewLayoutParams(getContext(),
                ScreenUtils.isPortrait(getContext()), false));

        videoScreenView.setRemoteVideoBackground(Color.BLACK);
        videoScreenView.updateVideoZOrder();

        // Earlier children are not removed, so repeated calls add more views to the layout.
        fullVideoLayout.addView(videoScreenView);
    }

    /***
     * 判断全屏用户显示控件是否存在
     *
     * @return
     */
    public boolean isFullVideoLayoutEmpty() {
        return fullVideoLayout.getChildCount() == 0;
    }
}
