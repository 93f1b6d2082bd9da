/*
 * Adds an IndexBar as a child pinned to the right edge and registers itself as the bar's touching
 * listener. While a finger is on the bar, dispatchDraw paints a circle with the touched string at
 * the layout's centre, over all children. onMeasure resizes the bar to a set fraction of the
 * layout's height.
 */
package com.qualavia.healthcard.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * 字母索引布局：右侧是 IndexBar，触摸时在中间画一个圆，显示当前字母
 */
public class IndexLayout extends FrameLayout implements IndexBar.OnTouchingListener {

    private IndexBar indexBar;
    private float indexBarHeightRatio = 1.0f;
    private Paint circlePaint;
    private Paint circleTextPaint;
    /**
     * In pixels; like the text size of 80 set below, it is not scaled for screen density.
     */
    private float circleRadius = 100f;
    private String touchingIndex;

    public IndexLayout(Context context) {
        this(context, null);
    }

    public IndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.LTGRAY);
        circleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleTextPaint.setTextAlign(Paint.Align.CENTER);
        circleTextPaint.setColor(Color.WHITE);
        circleTextPaint.setTextSize(80);

        indexBar = new IndexBar(context);
        // 24dp converted to pixels by the screen density.
        int barWidth = (int) (24 * getResources().getDisplayMetrics().density);
        // CENTER_VERTICAL keeps the bar centred when onMeasure makes it shorter than the layout.
        addView(indexBar, new LayoutParams(barWidth, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        indexBar.setOnTouchingListener(this);
    }

    public IndexBar getIndexBar() {
        return indexBar;
    }

    /**
     * 索引条高度占本布局高度的比例
     */
    public void setIndexBarHeightRatio(float ratio) {
        indexBarHeightRatio = ratio;
        requestLayout();
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setCircleTextColor(int color) {
        circleTextPaint.setColor(color);
    }

    public void setCirCleTextSize(int size) {
        circleTextPaint.setTextSize(size);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A 1000px-tall layout with ratio 0.8 gives an 800px bar.
        int barHeight = (int) (getMeasuredHeight() * indexBarHeightRatio);
        LayoutParams params = (LayoutParams) indexBar.getLayoutParams();
        if (params.height != barHeight) {
            params.height = barHeight;
            // Measures a second time only when the bar's height changed, so the child is laid out
            // with its new height; an unchanged height costs no extra pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onTouching(String indexStr, boolean touching) {
        // touching false, sent on up or cancel, clears the string and so hides the circle.
        touchingIndex = touching ? indexStr : null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after super.dispatchDraw so the circle lies over the children, the bar included.
        super.dispatchDraw(canvas);
        if (touchingIndex != null) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            canvas.drawCircle(cx, cy, circleRadius, circlePaint);
            Paint.FontMetrics metrics = circleTextPaint.getFontMetrics();
            // Subtracting the mid-point of top and bottom centres the glyphs vertically on cy.
            canvas.drawText(touchingIndex, cx, cy - (metrics.top + metrics.bottom) / 2, circleTextPaint);
        }
    }
}
