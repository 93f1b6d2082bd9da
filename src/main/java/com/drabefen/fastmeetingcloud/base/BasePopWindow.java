package com.drabefen.fastmeetingcloud.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * The module's pop-up windows; each sets its content, then its size through initWindow.
 */
public abstract class BasePopWindow extends PopupWindow {

    /** Sizes the window; it takes focus and closes on a touch outside. */
    protected void initWindow(int width, int height, int animationStyle) {
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (animationStyle != 0) {
            setAnimationStyle(animationStyle);
        }
    }

    protected abstract void initViews(Object... args);

    protected abstract void initValues(Object... args);

    protected abstract void initListeners(Object... args);
}
