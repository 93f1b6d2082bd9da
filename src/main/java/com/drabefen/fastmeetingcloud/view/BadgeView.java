/*
 * Builds a rounded red TextView for the badge and inserts it into the view tree. The target's
 * place in its parent is taken by a new FrameLayout, which holds the target full size with the
 * badge on top. show and hide only toggle the badge's visibility.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red count over the corner of another view: the target is put into a frame together
 * with the badge.
 */
public class BadgeView extends TextView {

    /** The badge sits at the target's top right. */
    public static final int POSITION_TOP_RIGHT = 6;

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        // The padding is 3dp turned into pixels. For example, at density 2 that is 6px, giving
        // 12px on each side and a 24px corner radius, which rounds the ends into a pill.
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        setPadding(padding * 2, 0, padding * 2, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(padding * 4);
        setBackground(background);

        // The target must already have a parent. The frame is added at the target's old index with
        // the target's old layout params, so it takes the same slot and size.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(context);
        parent.addView(frame, index, targetParams);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The badge is added after the target, so it is drawn above it.
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // This must run after addView, because only then are the badge's layout params
        // FrameLayout.LayoutParams.
        setBadgePosition(POSITION_TOP_RIGHT);
    }

    public void setBadgePosition(int position) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // Any value other than POSITION_TOP_RIGHT puts the badge at the top start corner.
        params.gravity = position == POSITION_TOP_RIGHT ? Gravity.TOP | Gravity.END : Gravity.TOP | Gravity.START;
        setLayoutParams(params);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
