// Stand-in for SmartRefreshLayout 1.x (not served): the plain text header shown above the list while it is pulled down.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A title line for the pull state and, when enabled, the time of the last finished refresh. */
public class ClassicsHeader extends LinearLayout {
    private final TextView titleText;
    private final TextView lastTimeText;
    private boolean enableLastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        titleText = new TextView(context);
        titleText.setTextSize(16);
        titleText.setTextColor(0xff666666);
        lastTimeText = new TextView(context);
        lastTimeText.setTextSize(12);
        lastTimeText.setTextColor(0xff999999);
        lastTimeText.setVisibility(GONE);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(lastTimeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setState(SmartRefreshLayout.STATE_PULL);
    }

    /** Whether the time of the last finished refresh is shown under the title. */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        lastTimeText.setVisibility(enable && lastTimeText.length() > 0 ? VISIBLE : GONE);
        return this;
    }

    /** Shows the finished text and the new last time; returns how many milliseconds it stays. */
    public int onFinish() {
        titleText.setText("刷新完成");
        lastTimeText.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(new Date()));
        lastTimeText.setVisibility(enableLastTime ? VISIBLE : GONE);
        return 300;
    }

    /** Shows the text for SmartRefreshLayout.STATE_PULL, STATE_RELEASE or STATE_LOADING. */
    public void setState(int state) {
        switch (state) {
            case SmartRefreshLayout.STATE_RELEASE:
                titleText.setText("释放立即刷新");
                break;
            case SmartRefreshLayout.STATE_LOADING:
                titleText.setText("正在刷新...");
                break;
            default:
                titleText.setText("下拉可以刷新");
                break;
        }
    }
}
