/*
 * Draws grouped, sticky section headers over a RecyclerView, and subclasses set the group of each
 * adapter position through getHeaderText. getItemOffsets leaves headerHeight of empty space above
 * each item that starts a new group, and onDrawOver paints a header into that space. It then
 * paints the first visible group's header pinned at the top and pushes it upward when the next
 * header reaches it. A header is either a filled band with text or a headerViewProvider View drawn
 * as a bitmap. Each draw records header bottoms, which a GestureDetector uses to map taps to
 * positions.
 */
package com.qualavia.healthcard.utils.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public abstract class NormalDecoration extends RecyclerView.ItemDecoration{

    //顶部标签的高度
    protected int headerHeight = 80;

    //顶部标签内容的左边距
    private int textMarginLeft = 50;

    //判空，方便画顶部标签时候获取RecyclerView
    private RecyclerView recyclerView;

    //顶部文字大小
    private int textSize = 40;

    //顶部文字颜色
    private int textColor = Color.BLACK;

    //标签的背景色
    private int headerBackgroundColor = 0xffeeeeee;

    //是否已经计算过自定义Header的高度
    private boolean headerMeasured = false;

    public interface HeaderViewProvider{
        View createHeaderView(int position);
    }

    private HeaderViewProvider headerViewProvider;

    //点击标签的监听器
    public interface OnHeaderClickListener{
        void onHeaderClick(int position);
    }

    //获取指定位置的标签文字
    public abstract String getHeaderText(int position);

    private GestureDetector gestureDetector;

    private OnHeaderClickListener headerClickListener;

    //用来保存标签底部的Y坐标
    private SparseArray<Integer> headerPositionYs = new SparseArray<>();

    /**
     * Header views keyed by adapter position, built once and then redrawn from their drawing
     * cache.
     */
    private Map<Integer,View> headerViewCache = new HashMap<>();

    protected String label = "QDX";

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning false for the down event lets the RecyclerView's own touch handling still
            // receive the gesture, so scrolling keeps working.
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Entries are checked in key order and the first band holding the tap wins; a tap
            // outside every band returns false.
            for(int i=0;i<headerPositionYs.size();i++){
                int position = headerPositionYs.valueAt(i);
                float y = e.getY();
                if(position-headerHeight<=y && y<= position){
                    //当发生点击事件时候，调用接口方法，将该标签对应的位置返回到外面调用监听
                    if(headerClickListener!=null){
                        headerClickListener.onHeaderClick(headerPositionYs.keyAt(i));
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    //用来缓存字符对应图片Drawable
    private Map<String,Drawable> drawableCache = new HashMap<>();

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint backgroundPaint;

    //为了计算文字显示的基线，让文字能够垂直居中
    private final float textBaseline;

    public NormalDecoration() {
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(headerBackgroundColor);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Offset from the vertical centre to the baseline that centres the glyph box: with ascent
        // -30 and descent 8 it is (30 + 8) / 2 - 8 = 11, so text drawn at centre + 11 spans centre
        // - 19 to centre + 19.
        textBaseline = (-metrics.ascent + metrics.descent) / 2f - metrics.descent;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if(recyclerView==null){
            recyclerView = parent;
        }
        // A custom header's height is measured once, from the view built for position 0 with
        // unspecified size limits, and then replaces headerHeight for every group.
        if(headerViewProvider!=null && headerMeasured == false){
            View headerView = headerViewProvider.createHeaderView(0);
            headerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            headerHeight = headerView.getMeasuredHeight();
            headerMeasured = true;
        }
        int position = parent.getChildAdapterPosition(view);
        String tag = getHeaderText(position);
        if(tag==null){
            return;
        }

        // An item starts a group when it is position 0 or its text differs from the previous
        // position's; short-circuiting keeps position - 1 from being queried at 0, and items with
        // null text get no offset.
        if(position==0 || !tag.equals(getHeaderText(position-1))){
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if(recyclerView==null){
            recyclerView = parent;
        }
        // The touch listener is installed once, on the first draw, where the parent RecyclerView
        // is at hand; it replaces any OnTouchListener already set on that view.
        if(gestureDetector==null){
            gestureDetector = new GestureDetector(parent.getContext(),gestureListener);
            parent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }
        // Cleared each frame so taps are matched only against the headers just drawn.
        headerPositionYs.clear();
        int count = parent.getChildCount();
        int bottom;
        int top;
        int firstPosition = 0;
        String tag = null;

        int left = parent.getPaddingLeft();
        int right = parent.getWidth()-parent.getPaddingRight();

        int offsetY = 0;

        for(int i=0;i<count;i++){
            View view = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(view);
            String curTag = getHeaderText(position);
            // The first visible child decides the pinned header even when its text is null, and a
            // null text makes the method return before drawing it.
            if(i==0){
                tag = curTag;
                firstPosition = position;
            }
            if(curTag==null){
                continue;
            }
            // The in-list header fills the offset gap, from headerHeight above the child's top
            // down to that top.
            bottom = view.getTop();
            top = bottom - headerHeight;

            if(position==0 || !curTag.equals(getHeaderText(position-1))){
                if(headerViewProvider!=null){
                    if(headerViewCache.get(position)==null){
                        View header = headerViewProvider.createHeaderView(position);
                        header.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        header.setDrawingCacheEnabled(true);
                        header.layout(0, 0, right, headerHeight);
                        headerViewCache.put(position,header);
                        c.drawBitmap(header.getDrawingCache(),left,top,null);
                    }else{
                        View header = headerViewCache.get(position);
                        c.drawBitmap(header.getDrawingCache(),left,top,null);
                    }
                }else{
                    c.drawRect(left,top,right,bottom,backgroundPaint);

                    c.drawText(curTag,textMarginLeft+left,bottom-headerHeight/2+textBaseline,textPaint);
                }
                // When a group's header is within one header height of the pinned slot, the pinned
                // header is pushed up to meet it: with headerHeight 80 and bottom 120, top is 40
                // and offsetY is 40 - 80 = -40, so the pinned header covers -40 to 40.
                if(headerHeight<bottom && bottom<=headerHeight*2){
                    offsetY = top-headerHeight;
                }
                headerPositionYs.put(position,(int)bottom);
            }
        }
        if(tag==null){
            return;
        }
        // If the first visible child does not start its group, the pinned header gets a tap band
        // ending at headerHeight plus the push-up offset.
        if(headerPositionYs.indexOfKey(firstPosition)<0){
            headerPositionYs.put(firstPosition,headerHeight+offsetY);
        }
        // restore undoes the translation so the shift applies only to the pinned header.
        c.save();
        c.translate(0,offsetY);
        if(headerViewProvider!=null){
            if(headerViewCache.get(firstPosition)==null){
                View header = headerViewProvider.createHeaderView(firstPosition);
                header.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                //设置flag，方便下次调用getDrawingCache()方法来获取到该bitmap对象
                header.setDrawingCacheEnabled(true);
                header.layout(0, 0, right, headerHeight);
                headerViewCache.put(firstPosition,header);
                c.drawBitmap(header.getDrawingCache(),left,0,null);
            }else{
                View header = headerViewCache.get(firstPosition);
                c.drawBitmap(header.getDrawingCache(),left,0,null);
            }
        }else{
            c.drawRect(left,0,right, headerHeight,backgroundPaint);
            //上下居中绘制文字
            c.drawText(tag,left+textMarginLeft,headerHeight/2+textBaseline,textPaint);
        }
        c.restore();
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener){
        this.headerClickListener = listener;
    }
}
