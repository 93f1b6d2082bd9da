/*
 * Draws its list of index strings in equal-height cells down the bar and turns touches into cell
 * indexes; the touched cell is drawn red and the rest dark grey. On down or move, entering a new
 * cell is reported once to both listeners, and lifting or cancelling clears the highlight and
 * tells the touching listener the touch has ended. IndexLayout registers itself as the touching
 * listener.
 */
package com.qualavia.healthcard.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧边字母索引条：字母自上而下均分高度，按下或滑过一个字母时通知 IndexChangeListener
 */
public class IndexBar extends View {

    private List<String> indexsList = new ArrayList<>();
    private IndexChangeListener indexChangeListener;
    /**
     * IndexLayout 用来显示/隐藏中间的大字母
     */
    private OnTouchingListener touchingListener;
    private Paint paint;
    /**
     * Index of the highlighted cell, -1 while no finger is on the bar.
     */
    private int touchIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setIndexsList(List<String> indexsList) {
        // A null list is stored as an empty one, so drawing and touch handling never see null.
        this.indexsList = indexsList == null ? new ArrayList<String>() : indexsList;
        invalidate();
    }

    public void setIndexChangeListener(IndexChangeListener indexChangeListener) {
        this.indexChangeListener = indexChangeListener;
    }

    void setOnTouchingListener(OnTouchingListener touchingListener) {
        this.touchingListener = touchingListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexsList.isEmpty()) {
            return;
        }
        // With a height of 260px and 26 entries each cell is 10px tall, and entry i is drawn in
        // the band starting at 10*i.
        float cellHeight = (float) getHeight() / indexsList.size();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // FontMetrics.top is negative, so this places the baseline that centres the text's
        // top-to-bottom box vertically in its cell.
        float baselineOffset = (cellHeight - metrics.bottom - metrics.top) / 2;
        for (int i = 0; i < indexsList.size(); i++) {
            paint.setColor(i == touchIndex ? Color.RED : Color.DKGRAY);
            canvas.drawText(indexsList.get(i), getWidth() / 2f, cellHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexsList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The touch's fraction of the height picks the cell: y = 135 on a 260px bar with
                // 26 entries gives 13.5, truncated to 13.
                int index = (int) (event.getY() / getHeight() * indexsList.size());
                // Clamped because a finger dragged above or below the bar gives a negative index
                // or one past the end.
                index = Math.max(0, Math.min(indexsList.size() - 1, index));
                // Listeners fire only when the finger enters a new cell, not on every move event.
                if (index != touchIndex) {
                    touchIndex = index;
                    String indexStr = indexsList.get(index);
                    if (touchingListener != null) {
                        touchingListener.onTouching(indexStr, true);
                    }
                    if (indexChangeListener != null) {
                        indexChangeListener.onIndexChange(indexStr);
                    }
                    invalidate();
                }
                // Returning true from the down event keeps the move and up events of the gesture
                // coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchIndex = -1;
                if (touchingListener != null) {
                    touchingListener.onTouching(null, false);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    public interface IndexChangeListener {
        void onIndexChange(String indexStr);
    }

    interface OnTouchingListener {
        void onTouching(String indexStr, boolean touching);
    }
}
