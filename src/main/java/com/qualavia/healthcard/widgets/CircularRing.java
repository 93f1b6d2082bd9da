/*
 * Draws a spinning loading ring: a translucent white circle with a white 100-degree arc whose
 * start angle rotates. start() replaces any running animator with an endlessly repeating, linear
 * 500 ms animation from 0 to 1. Each update turns that fraction into a start angle of 0 to 360
 * degrees and invalidates the view, so onDraw repaints at the new angle.
 */
package com.qualavia.healthcard.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CircularRing extends View {

    private Paint paint;

    //视图大小
    private float ringSize = 0;

    //笔画宽度
    private float strokeWidth = 0;

    //圆弧起始角度
    private float sweepAngle = 0;

    public CircularRing(Context context) {
        this(context, null);
    }

    public CircularRing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //取宽高中较小的一边作为圆环大小
        if (getMeasuredWidth() > getMeasuredHeight()) {
            ringSize = getMeasuredHeight();
        } else {
            ringSize = getMeasuredWidth();
        }


        // strokeWidth here is only the inset from the edges used in onDraw; the paint's own stroke
        // width is set to 8 in initPaint.
        strokeWidth = 5;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制圆背景
        paint.setColor(Color.argb(100, 255, 255, 255));
        canvas.drawCircle(ringSize / 2, ringSize / 2, ringSize / 2 - strokeWidth, paint);

        paint.setColor(Color.WHITE);
        // sweepAngle is passed as the arc's start angle while the sweep stays at 100: at an
        // animated value of 0.25 the arc runs from 90 to 190 degrees, measured clockwise from the
        // three o'clock position.
        canvas.drawArc(new RectF(strokeWidth, strokeWidth, ringSize - strokeWidth, ringSize - strokeWidth),
                sweepAngle, 100, false, paint);
    }

    private void initPaint() {
        paint = new Paint();
        //抗锯齿
        paint.setAntiAlias(true);
        //填充方式为只描边
        paint.setStyle(Paint.Style.STROKE);
        //设置画笔颜色
        paint.setColor(Color.WHITE);
        //圆环宽度
        paint.setStrokeWidth(8);
    }

    ValueAnimator animator;

    //开始执行动画
    public void start() {
        // Stopping first means only one animator drives the angle, since the field is then
        // replaced by a new one.
        stop();
        createAnimator(0f, 1.0f, 500);
    }
    /**
     * Does nothing before the first start().
     */
    public void stop(){
        if(animator != null) {
            this.clearAnimation();
            animator.setRepeatCount(1);
            animator.cancel();
            animator.end();
        }
    }
    private ValueAnimator createAnimator(float start, float end, long duration) {
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        // 为了匀速转动
        animator.setInterpolator(new LinearInterpolator());
        // 表示无限循环动画
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // 设置无限循环动画的顺序
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前进度占整个动画过程的比例，浮点型，0到1
                float cVal = (Float) animation.getAnimatedValue();
                sweepAngle =cVal * 360;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        if(!animator.isRunning()) {
            animator.start();
        }

        return animator;
    }


}
