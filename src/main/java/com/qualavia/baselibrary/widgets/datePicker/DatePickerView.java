/*
 * Draws a vertical wheel of strings, with the selected item centered in a larger, more opaque
 * paint and the others above and below shrinking with distance. Dragging shifts scrollOffset, and
 * each time it passes half an item spacing the selection moves one step. In loop mode the list
 * itself is rotated instead, so the selected index stays put. On release a Timer task posts to the
 * Handler every 10 ms, which eases scrollOffset toward zero, cancels the task and reports the
 * selected string to OnSelectListener. The Timer is cancelled on detach and recreated on attach.
 */
package com.qualavia.baselibrary.widgets.datePicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DatePickerView extends View{
	private Timer timer;

	private Context context;
	private List<String> items;
	private int selectedIndex;
	private Paint centerPaint;
    private Paint otherPaint;
    private OnSelectListener selectListener;
    
    /**
     * When true, scrolling rotates the list and wraps around; when false, selectedIndex moves
     * instead and stops at the first item.
     */
    private boolean loop = true; // 循环滚动

    private int viewHeight;
    private int viewWidth;
    private float maxTextSize = 80;
    private float minTextSize = 40;
    private float maxAlpha = 255;
    private float minAlpha = 120;
    private float lastTouchY;//最后一次touch事件的位置
    /**
     * Pixel offset of the centered item from the middle of the view; it is positive when dragged
     * down.
     */
    private float scrollOffset = 0;//当前滚动的距离
    private boolean measured = false;

    private boolean canScroll = true;

    private ScrollTask scrollTask;

    /**
     * Bound to the Looper of the thread that constructs the view, so ticks posted from the Timer
     * thread are handled there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Within 10 px of rest the offset snaps to 0, and if a scroll task is running it is
            // cancelled and the selection is reported once.
            if (Math.abs(scrollOffset) < 10) {  //此分支代表滚动完成
                scrollOffset = 0;               //位置会归位，并且完成选定
                if (null != scrollTask) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                // Moves 10 px toward zero, since offset/|offset| is the sign: 37 becomes 27, then
                // 17, then 7, which snaps to 0.
                scrollOffset -= scrollOffset / Math.abs(scrollOffset) * 10;  //未滚动完成,改变位置
            }

            invalidate();
        }

    };
	
	public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }
	
	public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }
	
	private void notifySelected() {
        if (null != selectListener) {
            selectListener.onSelect(items.get(selectedIndex));
        }
    }
	
	public void setData(List<String> items) {
        this.items = items;
        // Starts at a quarter of the list; for example, 12 items give index 3. The list is kept by
        // reference, so in loop mode the rotations reorder the caller's list, which must then
        // allow add and remove.
        selectedIndex = items.size() / 4;
        invalidate();
    }
	
	/**
     * 设置选中位置
     * @param selected
     */
    public void setSelected(int selected) {
        selectedIndex = selected;
        if (loop) {
            // In loop mode the list is rotated until the chosen item sits at index size/2. For
            // example, with size 10 and selected 7, distance is -2, and two forward rotations move
            // the item to index 5 with selectedIndex following it.
            int distance = items.size() / 2 - selectedIndex;
            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    rotateForward();
                    selectedIndex--;
                }
            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    rotateBackward();
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }
    
    /**
     * Selects the first item equal to the string; with no match the selection is unchanged.
     */
    public void setSelected(String item) {
        for (int index = 0; index < items.size(); index++) {
            if (items.get(index).equals(item)) {
                setSelected(index);
                break;
            }
        }
    }
	
	private void rotateForward() { //向前轮回
        if (loop) {                //把第一个放到最后一个。
            String first = items.get(0);
            items.remove(0);
            items.add(first);
        }
    }

    private void rotateBackward() { //向后倒回
        if (loop) {
            String item = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, item);
        }
    }
    
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        //设置字体大小
        maxTextSize = viewHeight / 7.0f;
        minTextSize = maxTextSize / 2.2f;
        measured = true;
        invalidate();
    }
    
    private void initPaints() {
        timer = new Timer();
        items = new ArrayList<String>();
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setTextAlign(Paint.Align.CENTER);

        otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        otherPaint.setStyle(Paint.Style.FILL);
        otherPaint.setTextAlign(Paint.Align.CENTER);
        
        // 颜色设置：其他项与选中项的字体颜色
        
        setColors(0xff333333, 0xff59b29c);
    }
    
    public void setColors(@ColorInt int outColor, @ColorInt int centerColor) {
        otherPaint.setColor(outColor);
        centerPaint.setColor(centerColor);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured) {
            drawItems(canvas);
        }
    }
    
    private void drawItems(Canvas canvas) {
        // 根据偏移量，计算当前的缩放值, selectItem 处缩放最大
        float scale = computeScale(viewHeight / 4.0f, scrollOffset);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        centerPaint.setTextSize(size);
        centerPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);

        Paint.FontMetricsInt fmi = centerPaint.getFontMetricsInt();
        // Subtracting half of top plus bottom centers the glyphs vertically on y instead of
        // sitting them on it.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        canvas.drawText(items.get(selectedIndex), x, baseline, centerPaint);

        // 绘制上方data
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            // Every item above and below is drawn, not just the visible ones; those beyond the
            // scale range get minimum size and alpha.
            drawItem(canvas, i, -1);//up
        }
        // 绘制下方data
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);//down
        }
    }
    
    /**
     * @param canvas
     * @param rateIndex
     * @param flag
     * @category 画字体
     */
    private void drawItem(Canvas canvas, int rateIndex, int flag){
        float itemHight = minTextSize * 2.8f; //*2.8 降低字体关于约束矩形的空间距离，否则会被切割
        // Distance from the center. With spacing 127, rateIndex 2 and offset 20, an item below
        // (flag 1) is 274 px away, and one above (flag -1) is 234 px away.
        float distance = rateIndex * itemHight + scrollOffset * flag;
          
        float scale = this.computeScale(viewHeight / 4.0f, distance);
          
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
          
        this.otherPaint.setTextSize(size);
        this.otherPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
          
        float y = (float) (viewHeight / 2.0 + flag * distance);
          
        Paint.FontMetricsInt fmi = this.otherPaint.getFontMetricsInt();
          
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
          
        canvas.drawText(items.get(selectedIndex + (flag*rateIndex)), (float) (viewWidth / 2.0), baseline, this.otherPaint);
    }

    /**
     * 根据到中心的距离计算缩放比例，中心处为1，距离超出范围时为0
     * @param dymision 范围
     * @param distance 到中心的距离
     * @return 缩放比例
     */
    private float computeScale( float dymision,float distance) {
      // Computes 1 - (d/r)^2, clamped at 0: d = r/2 gives 0.75, and any d at or beyond r gives 0.
      float scale =(float) (1 - Math.pow(distance/dymision ,2));
      return scale < 0 ? 0 : scale;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startSmoothScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += (event.getY() - lastTouchY);
                // Passing half a spacing switches one item. With minTextSize 45 the spacing is
                // 126, so crossing 63 px steps the selection and pulls the offset back by 126,
                // which keeps the text under the finger.
                if (scrollOffset > minTextSize*2.8f /2 ){//超过半个间距时切换一项，间距为 2.8f*minTextSize
                    // At index 0 without loop the step is skipped, but the offset still follows
                    // the finger and is eased back on release.
                    if (!loop && selectedIndex == 0) {//不循环时已到第一个，不再变化
                        lastTouchY = event.getY();
                        invalidate();
                        return true;
                    }

                    // In each mode only one of the next two actions applies, because
                    // rotateBackward does nothing without loop; the same holds for rotateForward
                    // below.
                    if (!loop )
                        selectedIndex--;
                    rotateBackward();
                    scrollOffset -= minTextSize * 2.8f;
                } else if (scrollOffset < -minTextSize * 2.8f /2) {
                    if (selectedIndex == items.size() - 1) {  //最后一个
                        lastTouchY = event.getY();
                        invalidate();
                        return true;
                    }
                    if (!loop )
                        selectedIndex++;

                    rotateForward();
                    scrollOffset += minTextSize * 2.8f;
                }
                lastTouchY = event.getY();
                invalidate();
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a view whose Timer was cancelled on detach gets a new one here, and an unfinished
        // scroll is then resumed.
        if (timer == null) {
            timer = new Timer();
            if (scrollOffset != 0) {
                startSmoothScroll();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The task is dropped along with the Timer, and any leftover offset is picked up again in
        // onAttachedToWindow.
        scrollTask = null;
    }

    private void handleTouchDown(MotionEvent event) {
        // A new touch stops any running ease, so the drag continues from the current offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void startSmoothScroll() {
        // A near-zero offset needs no animation, and no selection is reported on this path.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        if (null != scrollTask) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(handler);
        // The first tick runs at once, then one every 10 ms on the Timer thread.
        timer.schedule(scrollTask, 0, 10);
    }

    class ScrollTask extends TimerTask {
        Handler handler;
        public ScrollTask(Handler handler){
            this.handler = handler;
        }
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    /**
     * 设置是否可以滚动
     * @param canScroll
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While scrolling is disabled, every touch is refused before it reaches onTouchEvent.
        return canScroll && super.dispatchTouchEvent(ev);
    }

    public interface OnSelectListener {
        public void onSelect(String text);
    }



    public void setIsLoop(boolean isLoop) {
        this.loop = isLoop;
    }
}
