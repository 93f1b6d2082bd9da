/*
 * Hosts the large video view in a FrameLayout and keeps one fill view sized for the current
 * orientation. onCreateView runs initViews, initValues and initListeners in that order, and
 * initValues takes the first big view from the VideoController. After that, setBigVideoScreenView
 * and updateBigVideo call each other to swap the layout's child, pause or play it and set the
 * background. hideOrShowVideoView records hideView, and the next swap uses it to decide whether to
 * pause.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.content.res.Configuration;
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
import com.drabefen.fastmeetingcloud.presenter.VideoController;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.drabefen.fastmeetingcloud.util.VideoHelper;
import com.drabefen.fastmeetingcloud.view.VideoScreenView;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

/**
 * 视频缩放Fragment
 */
public class VideoFragment extends BaseFragment {

    private static final String TAG = "VideoFragment";

    /**
     * Must be set through setVideoController before the view is created, because initValues reads
     * it with no null check.
     */
    private VideoController videoController;

    private VideoScreenView bigVideoScreenView;

    @BindView(R.id.big_video_layout)
    FrameLayout bigVideoLayout;
    @BindView(R.id.bottom_fill_view)
    View bottomFillView;
    @BindView(R.id.end_fill_view)
    View endFillView;

    /**
     * Holds the last value passed to hideOrShowVideoView; setBigVideoScreenView passes !hideView
     * as visible, so while the fragment is hidden a newly set view stays paused.
     */
    private boolean hideView = false;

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
        return inflater.inflate(R.layout.fragment_video, null);
    }

    @Override
    protected void initViews(View view) {
        setFillViewParamsByOrientation(ScreenUtils.isPortrait(getContext()));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initValues() {
        bigVideoScreenView = videoController.getBigVideoScreenView();
        if(bigVideoScreenView != null){
            UiHelper.removeViewFromParent(bigVideoScreenView);
            bigVideoLayout.addView(bigVideoScreenView);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        setFillViewParamsByOrientation(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /***
     * 更新大视频缩放控件
     *
     * @param videoScreenView
     */
    public void setBigVideoScreenView(VideoScreenView videoScreenView) {
        // There is nothing to swap into before the view exists; the early return also leaves
        // bigVideoScreenView unchanged.
        if (bigVideoLayout == null) {
            return;
        }

        bigVideoScreenView = videoScreenView;

        // Treats the layout's first child, if there is one, as a VideoScreenView.
        final VideoScreenView curScreen = (VideoScreenView) bigVideoLayout.getChildAt(0);
        // The child is replaced when the layout is empty or when the current child's video info
        // differs from the new view's; a child with null info or with equal info is kept.
        if (curScreen == null
                || (curScreen.getVideoInfo() != null && !curScreen.getVideoInfo().equals(bigVideoScreenView.getVideoInfo()))
                ) {
            if (curScreen != null) {
                bigVideoLayout.removeView(curScreen);
            }

            // The new view is detached from any old parent, sized to MATCH_PARENT with no padding
            // and has its Z order updated before it is added.
            UiHelper.removeViewFromParent(bigVideoScreenView);
            bigVideoScreenView.setVideoInScrollView(false);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
            bigVideoScreenView.setLayoutParams(layoutParams);
            bigVideoScreenView.setPadding(0, 0, 0, 0);
            bigVideoScreenView.updateVideoZOrder();
            bigVideoLayout.addView(bigVideoScreenView);
        }

        setBackgroundColor();

        // bigVideoScreenView now equals the argument, so updateBigVideo does not call back into
        // this method.
        updateBigVideo(!hideView,bigVideoScreenView);
    }

    /***
     * 正在接收视频时背景为黑色，否则透明
     */
    private void setBackgroundColor(){
        if(bigVideoScreenView == null || bigVideoScreenView.getVideoInfo() == null
                || !bigVideoScreenView.getVideoInfo().isReceiveVideo()){
            bigVideoLayout.setBackgroundColor(Color.TRANSPARENT);
        }else {
            bigVideoLayout.setBackgroundColor(Color.BLACK);
        }
    }

    /***
     * 隐藏或者显示大视频显示控件
     *
     * @param hide
     */
    public void hideOrShowVideoView(boolean hide){
        // hideView is stored even when no child gets resized, so it still affects the next
        // setBigVideoScreenView.
        hideView = hide;
        final VideoScreenView curVideoScreenView =
                (VideoScreenView) bigVideoLayout.getChildAt(0);
        if(curVideoScreenView != null && curVideoScreenView.getVideoInfo() != null){
            ViewGroup.LayoutParams layoutParams = curVideoScreenView.getLayoutParams();

            if(hide){
                // Hiding shrinks the child to 1 by 1 pixel; the child is not removed and its
                // visibility is not changed.
                layoutParams.height = 1;
                layoutParams.width = 1;
            }else {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            curVideoScreenView.setLayoutParams(layoutParams);
        }
    }


    /***
     * 更新大视频控件
     *
     * @param visible 为false时暂停视频
     * @param videoScreenView
     */
    public void updateBigVideo(boolean visible,VideoScreenView videoScreenView){
        if(videoScreenView != bigVideoScreenView){
            setBigVideoScreenView(videoScreenView);
        }
        // Both flags passed are !visible, so visible false pauses the video, as the comment above
        // says, and visible true plays it.
        videoScreenView.pauseOrPlayVideo(!visible,!visible);
        setBackgroundColor();
    }

    /***
     * 获得大视频显示控件
     *
     * @return
     */
    public VideoScreenView getBigVideoScreenView(){
        return bigVideoScreenView;
    }

    /***
     * 移除大视频显示控件
     *
     * @param videoScreenView
     */
    public void removeBigVideoScreenView(VideoScreenView videoScreenView) {
        videoScreenView.detachVideoInfoAndCloseVideo();
    }


    /**
     * 关闭当前大视频的显示控件
     */
    public void closeVideoScreenView(){
        // Expects bigVideoScreenView to be set; the video is closed only when the view still has
        // video info attached.
        if(bigVideoScreenView.getVideoInfo() != null){
            bigVideoScreenView.detachVideoInfoAndCloseVideo();
        }
    }

    public void setVideoController(VideoController videoController) {
        this.videoController = videoController;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }




    /**
     * Example: in portrait with a layout mode other than 0, bottomFillView is shown at full width
     * with height smallViewBlockValues[1]; in landscape with mode 0, endFillView is shown at width
     * 0 and full height.
     */
    private void setFillViewParamsByOrientation(boolean isPortrait) {
        View fillView = getVisibleFillView(isPortrait);

        ViewGroup.LayoutParams layoutParams = fillView.getLayoutParams();

        // Index 0 serves as the width in landscape and index 1 as the height in portrait.
        int[] smallViewBlockValues = VideoHelper.getSmallVideoBlockByOrientation(getContext(), isPortrait);
        if (isPortrait) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (HstLoginManager.getInstance().getLayoutMode() == 0) {
                layoutParams.height = 0;
            } else {
                layoutParams.height = smallViewBlockValues[1];
            }
        } else {
            if (HstLoginManager.getInstance().getLayoutMode() == 0) {
                layoutParams.width = 0;
            } else {
                layoutParams.width = smallViewBlockValues[0];
            }
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        fillView.setLayoutParams(layoutParams);
    }

    private View getVisibleFillView(boolean isPortrait) {
        // Only one fill view is visible at a time; the other is set to GONE so it takes no space.
        View visibleFillView = isPortrait ? bottomFillView : endFillView;
        View hiddenFillView = isPortrait ? endFillView : bottomFillView;

        hiddenFillView.setVisibility(View.GONE);
        visibleFillView.setVisibility(View.VISIBLE);
        return visibleFillView;
    }
}
