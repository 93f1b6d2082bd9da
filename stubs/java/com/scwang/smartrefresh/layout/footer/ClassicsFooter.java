// Stand-in for SmartRefreshLayout 1.x (not served): the plain text footer shown below the list while it loads more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** A title line for the load-more state, or the end-of-data text once there is no more data. */
public class ClassicsFooter extends LinearLayout {
    private final TextView titleText;
    private boolean noMoreData;
    private int finishDuration = 300;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        titleText = new TextView(context);
        titleText.setTextSize(16);
        titleText.setTextColor(0xff666666);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setState(SmartRefreshLayout.STATE_PULL);
    }

    /** Title text size in sp. */
    public ClassicsFooter setTextSizeTitle(float size) {
        titleText.setTextSize(size);
        return this;
    }

    /** Milliseconds the finished text stays before the footer slides away. */
    public ClassicsFooter setFinishDuration(int delay) {
        finishDuration = delay;
        return this;
    }

    /** Switches the footer to (or back from) the end-of-data text. */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        setState(SmartRefreshLayout.STATE_PULL);
    }

    /** Shows the finished text; returns how many milliseconds it stays. */
    public int onFinish() {
        if (!noMoreData) {
            titleText.setText("加载完成");
        }
        return finishDuration;
    }

    /** Shows the text for SmartRefreshLayout.STATE_PULL, STATE_RELEASE or STATE_LOADING. */
    public void setState(int state) {
        if (noMoreData) {
            titleText.setText("没有更多数据了");
            return;
        }
        switch (state) {
            case SmartRefreshLayout.STATE_RELEASE:
                titleText.setText("释放立即加载");
                break;
            case SmartRefreshLayout.STATE_LOADING:
                titleText.setText("正在加载...");
                break;
            default:
                titleText.setText("上拉加载更多");
                break;
        }
    }
}
