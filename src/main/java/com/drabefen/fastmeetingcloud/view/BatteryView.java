/*
 * Draws a battery with a dark gray outline and a terminal cap, then a fill whose width follows the
 * stored level. All sizes scale with the view's width and height.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery outline filled to the charge level (0 to 100); red below 20.
 */
public class BatteryView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int battery;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBattery(int battery) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0. invalidate
        // schedules a redraw.
        this.battery = Math.max(0, Math.min(100, battery));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 120x60 view, stroke is 6, the cap is 10 wide, and the body ends at x=110.
        float stroke = getHeight() / 10f;
        float capWidth = getWidth() / 12f;
        float bodyRight = getWidth() - capWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(stroke / 2, stroke / 2, bodyRight - stroke / 2, getHeight() - stroke / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        // The cap spans the middle third of the height, right of the body.
        canvas.drawRect(bodyRight, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, paint);
        paint.setColor(battery < 20 ? Color.RED : Color.rgb(0x2E, 0x9E, 0x4F));
        // The fill starts inside the stroke, at 1.5 strokes. In the 120x60 example at level 50 it
        // ends at 9 + (110 - 18) * 0.5 = 55.
        float fillRight = stroke * 1.5f + (bodyRight - stroke * 3) * battery / 100f;
        canvas.drawRect(stroke * 1.5f, stroke * 1.5f, fillRight, getHeight() - stroke * 1.5f, paint);
    }
}
