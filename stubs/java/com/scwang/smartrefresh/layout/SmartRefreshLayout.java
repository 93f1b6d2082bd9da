// Stand-in for SmartRefreshLayout 1.x (not served): a layout around one list that refreshes when pulled down at the
// top and loads more when pulled up (or scrolled) past the end, calling the app's listeners and finishing when told.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds the content declared inside it, with the header above and the footer below it. Pulling moves all three
 * together; a pull beyond the header's (footer's) height starts a refresh (load-more) that lasts until
 * finishRefresh (finishLoadMore) is called.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /** States shown by the header and footer. */
    public static final int STATE_PULL = 0, STATE_RELEASE = 1, STATE_LOADING = 2;
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private View content;
    private RecyclerView list;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore, noMoreData;
    private int state = IDLE;
    private boolean dragging, pullingDown;
    private float downY;
    /** Offset of the content: above 0 the header shows, below 0 the footer. */
    private float spinner;
    private final int touchSlop;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header and footer are fixed to the classic ones here; the library builds its
        // defaults through the creators set with setDefaultRefreshHeaderCreator and
        // setDefaultRefreshFooterCreator.
        header = new ClassicsHeader(context);
        footer = new ClassicsFooter(context);
        addView(header);
        addView(footer);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                content = child;
                break;
            }
        }
        list = findList(content);
        if (list != null) {
            // Scrolling to the end loads more, as a pull-up there would.
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !dragging && state == IDLE && enableLoadMore && !noMoreData
                            && loadMoreListener != null && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public RefreshLayout setRefreshHeader(ClassicsHeader newHeader) {
        removeView(header);
        header = newHeader;
        addView(header);
        return this;
    }

    public RefreshLayout setRefreshFooter(ClassicsFooter newFooter) {
        removeView(footer);
        footer = newFooter;
        footer.setNoMoreData(noMoreData);
        addView(footer);
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // Any listener turns load-more on here, even after setEnableLoadMore(false); the library
        // enables it for a listener only when setEnableLoadMore has not been called.
        enableLoadMore = true;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        footer.setNoMoreData(noMoreData);
        return this;
    }

    /** Ends a running refresh; does nothing when none runs. */
    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            animateTo(0, header.onFinish());
        }
        return this;
    }

    /** Ends a running load-more; does nothing when none runs. */
    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            animateTo(0, footer.onFinish());
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChild(header, widthMeasureSpec, unspecified);
        measureChild(footer, widthMeasureSpec, unspecified);
        int width = 0, height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        if (content != null) {
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        header.layout(0, -header.getMeasuredHeight(), width, 0);
        footer.layout(0, height, width, height + footer.getMeasuredHeight());
        applySpinner();
    }

    private void applySpinner() {
        // the header and footer show only while pulled into view
        header.setVisibility(spinner > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(spinner < 0 ? VISIBLE : INVISIBLE);
        header.setTranslationY(spinner);
        footer.setTranslationY(spinner);
        if (content != null) {
            content.setTranslationY(spinner);
        }
    }

    private void animateTo(float target, long delay) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(spinner, target);
        // A fixed 250 ms here; the library's rebound time can be set through setReboundDuration.
        animator.setDuration(250);
        animator.setStartDelay(delay);
        animator.addUpdateListener(animation -> {
            spinner = (float) animation.getAnimatedValue();
            applySpinner();
        });
        animator.start();
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts a drag once the finger has moved past the slop towards an edge the content cannot scroll past. */
    private boolean checkDragStart(float y) {
        if (dragging || content == null || state != IDLE || (animator != null && animator.isStarted())) {
            return dragging;
        }
        float dy = y - downY;
        if (dy > touchSlop && enableRefresh && !canScroll(content, -1)) {
            pullingDown = true;
        } else if (dy < -touchSlop && enableLoadMore && !canScroll(content, 1)) {
            pullingDown = false;
        } else {
            return false;
        }
        dragging = true;
        downY = y;
        return true;
    }

    /**
     * Drags are found only by intercepting touch events here; the library also takes pulls from
     * nested scrolling children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(ev.getY());
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDragStart(ev.getY())) {
                    // Half the finger's travel, with no upper bound; the library damps the pull as
                    // it nears its maximum drag height.
                    float dy = (ev.getY() - downY) / 2;
                    if (pullingDown) {
                        spinner = Math.max(0, dy);
                        header.setState(spinner >= header.getHeight() ? STATE_RELEASE : STATE_PULL);
                    } else {
                        spinner = Math.min(0, dy);
                        footer.setState(-spinner >= footer.getHeight() ? STATE_RELEASE : STATE_PULL);
                    }
                    applySpinner();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (pullingDown && spinner >= header.getHeight()) {
                        startRefresh();
                    } else if (!pullingDown && -spinner >= footer.getHeight() && !noMoreData) {
                        startLoadMore();
                    } else {
                        animateTo(0, 0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        state = REFRESHING;
        header.setState(STATE_LOADING);
        animateTo(header.getHeight(), 0);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            // With no listener the refresh ends at once here; the library ends it by itself after
            // a delay.
            finishRefresh();
        }
    }

    private void startLoadMore() {
        state = LOADING;
        footer.setState(STATE_LOADING);
        animateTo(-footer.getHeight(), 0);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            // Likewise ends at once here, where the library finishes the load-more by itself after
            // a delay.
            finishLoadMore();
        }
    }
}
