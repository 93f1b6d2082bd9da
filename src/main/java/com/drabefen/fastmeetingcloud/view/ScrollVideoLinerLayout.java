/*
 * Holds a row of VideoScreenView children and decides where each one goes, how it is sized and
 * padded, and which of them play or pause. Every insertion path goes through the same steps: it
 * marks the view as inside the scroll row, applies padding, orientation-based layout params and
 * z-order, detaches the view from any former parent, and then adds it at a computed index.
 * updateVideoPosition reorders the children to match a given list, and pauseVideoExcludeRange
 * pauses every video outside a window of positions. Layout changes are debounced through a
 * main-looper Handler, so the OnLayoutChanged listener fires once, 300 ms after the last layout
 * pass that changed bounds.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.drabefen.fastmeetingcloud.util.VideoHelper;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

import java.util.ArrayList;

public class ScrollVideoLinerLayout extends LinearLayout {
    private static final String TAG = "HstHorizontalScrollView";

    /**
     * Scratch list reused by updateVideoPosition. It is cleared at the start of each call and
     * holds the views found out of place.
     */
    private ArrayList<VideoScreenView> changedViewList = new ArrayList<>();

    private OnLayoutChanged onLayoutChanged;

    /**
     * Bound to the main looper, so the delayed layout callback always runs on the UI thread.
     */
    private Handler handler;
    /**
     * A single runnable instance, so removeCallbacks can cancel a pending notification before it
     * is posted again.
     */
    private LayoutRunnable layoutRunnable;

    public ScrollVideoLinerLayout(Context context) {
        super(context);
        handler = new Handler(Looper.getMainLooper());
        layoutRunnable = new LayoutRunnable();
    }

    public ScrollVideoLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler(Looper.getMainLooper());
        layoutRunnable = new LayoutRunnable();
    }

    public ScrollVideoLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler(Looper.getMainLooper());
        layoutRunnable = new LayoutRunnable();
    }

    /**
     * 给子VideoScreenView标记是否立即重置视频参数，需要重置时按横竖屏重新设置LayoutParams
     *
     * @param shouldResetLayoutParams 是否重置LayoutParams
     * @param isPortrait              当前屏幕的横竖屏
     */
    public void resetChildLayoutParamsOrIgnore(boolean shouldResetLayoutParams, boolean isPortrait) {
        // Children that are not VideoScreenView are skipped. An exception is logged rather than
        // thrown, and it ends the loop, so children after the failing one are not processed.
        try {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                if (childAt != null && childAt instanceof VideoScreenView) {
                    ((VideoScreenView) childAt).setRestVideoParamNow(shouldResetLayoutParams);
                    if (shouldResetLayoutParams) {
                        // Only when resetting are params recomputed, and they use the passed
                        // orientation rather than the current screen orientation that
                        // setVideoScreenParamsAndUpdateZOrder reads.
                        childAt.setLayoutParams(VideoHelper.computeVideoViewLayoutParams(getContext(), isPortrait, true));
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public void addInitVideoViews(ArrayList<VideoScreenView> originViews) {
        // Walks the list backwards while each call inserts at index 0, so the final child order
        // equals the list order. For [A, B, C], C is added first, then B before it, then A, giving
        // A, B, C.
        for (int i = originViews.size() - 1; i >= 0; i--) {
            VideoScreenView videoScreenView = originViews.get(i);
            initVideoScreens(videoScreenView);
        }
    }

    /**
     * 初始化OriginViews到ScrollLinerLayout
     */
    public void initVideoScreens(VideoScreenView videoScreenView) {
        videoScreenView.setVideoInScrollView(true);
        setVideoScreenParamsAndUpdateZOrder(videoScreenView);
        // The view must be detached first, because addView throws if the view still has a parent.
        UiHelper.removeViewFromParent(videoScreenView);
        addView(videoScreenView, 0);
    }

    public void addBigVideoAtFirst(VideoScreenView videoScreenView) {
        // Null views and views whose surface is empty are ignored, unlike initVideoScreens, which
        // inserts unconditionally.
        if (videoScreenView == null || videoScreenView.isEmptySurfaceView()) {
            return;
        }
        videoScreenView.setVideoInScrollView(true);
        setVideoScreenParamsAndUpdateZOrder(videoScreenView);
        UiHelper.removeViewFromParent(videoScreenView);
        addView(videoScreenView, 0);

    }

    public void addVideoAtLast(VideoScreenView videoScreenView) {
        videoScreenView.setVideoInScrollView(true);
        setVideoScreenParamsAndUpdateZOrder(videoScreenView);
        UiHelper.removeViewFromParent(videoScreenView);
        // Defaults to appending after the last child when no empty slot exists. The count is taken
        // after the view has been removed, so a view already in this row is not counted.
        int videoPosition = getChildCount();
        // Filled views stay ahead of the empty placeholders. For example, children [V1, V2, empty,
        // empty] give position 2.
        for (int i = 0; i < getChildCount(); i++) {
            VideoScreenView childView = (VideoScreenView) getChildAt(i);
            if (childView != null && childView.getVideoInfo() == null) {
                // 插入到第一个空白Item之前
                videoPosition = i;
                break;
            }
        }
        addView(videoScreenView, videoPosition);
    }

    /**
     * The position indexes the children after the view has been removed from its parent, so moving
     * a view that is already in this row shifts the later indices down by one.
     */
    public void addVideoAtPosition(VideoScreenView videoScreenView, int position) {
        videoScreenView.setVideoInScrollView(true);
        setVideoScreenParamsAndUpdateZOrder(videoScreenView);
        UiHelper.removeViewFromParent(videoScreenView);
        addView(videoScreenView, position);
    }

    /**
     * 刷新分屏顺序，用于变更顺序的时候
     */
    public void updateVideoPosition(ArrayList<VideoScreenView> originViews) {
        Logger.debug(TAG, "--------------updateVideoPosition----------------------");
        changedViewList.clear();
        // The first pass only records which non-empty views are not at their list index. Moving
        // them here would shift the children that later iterations compare against.
        for (VideoScreenView originView : originViews) {
            int position = originViews.indexOf(originView);
            // getChildAt returns null when the position is beyond the child count, and that case
            // counts as nothing to move.
            VideoScreenView targetView = (VideoScreenView) getChildAt(position);
            if (targetView == null || targetView.equals(originView)) {
                // no child at this position or already in place
            } else if (originView.getVideoInfo() == null) {
                // VideoScreenView empty ignore
            } else {
                changedViewList.add(originView);
            }
        }

        // Moves each recorded view to its list index, in list order. For list [B, A] over children
        // [A, B], B is removed and inserted at 0, giving [B, A]; then A is removed and inserted at
        // 1, leaving [B, A].
        for (VideoScreenView originView : originViews) {
            int position = originViews.indexOf(originView);
            if (changedViewList.contains(originView)) {
                addVideoAtPosition(originView, position);
            }
        }
    }

    /**
     * 获取第一个处于可见区域的VideoScreenView的位置，没有则返回0
     */
    public int getFirstVisibleVideoPos() {
        // Returns 0 both when child 0 is the first visible view and when no view is visible, so
        // callers cannot tell these two cases apart.
        int firstPosition = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            VideoScreenView videoScreenView = (VideoScreenView) getChildAt(i);
            if (videoScreenView != null && VideoHelper.isVideoInVisibleLocation(videoScreenView)) {
                firstPosition = i;
                break;
            }
        }
        return firstPosition;
    }

    /**
     * 给VideoScreenView设置LayoutParams，PaddingParams和ZOrder
     *
     * @param videoScreenView 需要更新UI的视频View
     */
    private void setVideoScreenParamsAndUpdateZOrder(VideoScreenView videoScreenView) {
        // 设置间距Padding
        videoScreenView.setPadding(VideoHelper.VIDEO_INTERVAL_LEFT + 1, VideoHelper.VIDEO_INTERVAL_TOP + 1,
                VideoHelper.VIDEO_INTERVAL_RIGHT + 1, VideoHelper.VIDEO_INTERVAL_BOTTOM + 1);
        // Layout params follow the screen orientation at the moment of insertion.
        videoScreenView.setLayoutParams(VideoHelper.computeVideoViewLayoutParams(getContext(),
                ScreenUtils.isPortrait(getContext()), true));
        videoScreenView.updateVideoZOrder();
    }

    /**
     * 暂停[startPosition, startPosition + range)范围以外的视频，范围内的视频继续播放。
     * <p>
     * range为0时暂停所有视频，本地用户未结束的视频除外
     */
    public void pauseVideoExcludeRange(int startPosition, int range) {
        int videoCount = getChildCount();
        Log.e(TAG, "pauseVideoExcludeRange, videoCount = " + videoCount + " startPos = " + startPosition + "firstPosition = " + startPosition + " range = " + range);

        // Clamps the window into the child range. With 5 children, start 4 and range 3, start
        // first stays 4, then becomes 4 - (4 + 3 - 5) = 2, so positions 2 to 4 keep playing.
        if (startPosition > videoCount - 1) {
            startPosition = videoCount - 1;
        }
        // 范围超出末尾时把起始位置前移
        if (startPosition + range > videoCount) {
            int offset = startPosition + range - videoCount;
            startPosition = startPosition - offset;
        }
        // When the range exceeds the child count, the backward shift goes negative, so start is
        // floored at 0.
        if (startPosition < 0) {
            startPosition = 0;
        }

        for (int i = 0; i < videoCount; i++) {
            VideoScreenView videoView = (VideoScreenView) getChildAt(i);
            // Children without video info are left untouched in both modes.
            if (videoView != null && videoView.getVideoInfo() != null) {
                boolean isNotInRange = isPosNotInRange(startPosition, range, i);
                Log.d(TAG, "isNotInRange = " + isNotInRange + " startPos = " + startPosition + " range = " + range + " i = " + i);
                // A range of 0 pauses every video except the local user's camera while it is still
                // running. A view with a null user is paused too.
                if (range == 0) {
                    // 暂停除本地摄像头以外的视频
                    BaseUser baseUser = videoView.getVideoInfo().getVideoUser();
                    if (baseUser == null || !baseUser.isLocalUser() || baseUser.isVideoDone()) {
                        videoView.pauseOrPlayVideo(true, true);
                    }
                } else {
                    // Otherwise, views inside the window get false and views outside it get true.
                    videoView.pauseOrPlayVideo(isNotInRange, false);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only layout passes that change this view's bounds schedule a notification.
        if (changed) {
            notifyLayoutChangedDelay();
        }
    }

    private void notifyLayoutChangedDelay() {
        // 延迟通知，短时间内多次布局变化只回调一次
        handler.removeCallbacks(layoutRunnable);
        handler.postDelayed(layoutRunnable, 300);
    }

    /**
     * 判断位置i是否在[startPosition, startPosition + endPosition)范围之外
     */
    private boolean isPosNotInRange(int startPosition, int endPosition, int i) {
        // The second argument is a length, not an end index. With start 2 and length 3, i = 4 is
        // inside the range and i = 5 is outside it.
        return i < startPosition || i >= startPosition + endPosition;
    }

    public void setSurfaceViewParamByPos(int pos, boolean needMoveMargin) {
        int videoCount = getChildCount();
        for (int i = 0; i < videoCount; i++) {
            // Applies to every filled child from index pos to the end. Children before pos and
            // empty children keep their surface params.
            if (i >= pos) {
                VideoScreenView videoView = (VideoScreenView) getChildAt(i);
                if (videoView != null && videoView.getVideoInfo() != null) {
                    videoView.setSurfaceViewParams(needMoveMargin);
                }
            }
        }
    }

    public void setOnLayoutChangedListener(OnLayoutChanged onLayoutChanged) {
        this.onLayoutChanged = onLayoutChanged;
    }

    /**
     * Reads the listener when it runs rather than when it is posted, so a listener set or cleared
     * during the delay is the one that counts.
     */
    class LayoutRunnable implements Runnable {
        @Override
        public void run() {
            if (onLayoutChanged != null) {
                onLayoutChanged.onLayoutChanged();
            }
        }
    }

    interface OnLayoutChanged {
        void onLayoutChanged();
    }
}
