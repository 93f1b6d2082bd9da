/*
 * A touch flag decides whether this layout intercepts its children's gestures.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that, while told to, takes every touch away from its children.
 */
public class InterruptibleLinearLayout extends LinearLayout {

    private boolean interruptEvent;

    public InterruptibleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterruptEvent(boolean interruptEvent) {
        this.interruptEvent = interruptEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true makes Android send the children ACTION_CANCEL and route later events of
        // the gesture to this layout's own onTouchEvent. When false, the normal interception rules
        // apply.
        return interruptEvent || super.onInterceptTouchEvent(ev);
    }
}
