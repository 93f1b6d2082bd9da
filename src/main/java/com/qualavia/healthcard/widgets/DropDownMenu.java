/*
 * Builds a vertical stack of a tab row, a one-pixel underline and a frame container.
 * setDropDownMenu fills the container with the content view at the bottom, a mask above it and the
 * popup panel on top, since later FrameLayout children draw over earlier ones. Each tab's click
 * goes to switchMenu, which works from the tab's child index in the row, and currentTabPosition is
 * the state it shares with closeMenu. setTabParam must come before setDropDownMenu to affect the
 * tabs.
 */
package com.qualavia.healthcard.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualavia.healthcard.R;

import java.util.List;

/**
 * A row of tabs over a content view. Tapping a tab drops its menu view down over the content, with
 * a shared bottom bar under it and a dimmed mask below; tapping the tab again, the mask, or calling
 * closeMenu() folds it up.
 */
public class DropDownMenu extends LinearLayout {

    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    private LinearLayout popupMenuViews;
    private FrameLayout menuHolder;
    private View maskView;

    /**
     * When null, each tab gets width 0 and weight 1, so the tabs share the row equally.
     */
    private LinearLayout.LayoutParams tabParam;
    /**
     * Index of the open tab, -1 when every menu is closed.
     */
    private int currentTabPosition = -1;

    private int textSelectedColor;
    private int textUnselectedColor;
    private int dividerColor;
    private int maskColor;
    private int menuBackgroundColor;
    private float menuTextSize;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Each colour and the text size fall back to the default beside it when the XML leaves the
        // attribute out.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        int underlineColor = a.getColor(R.styleable.DropDownMenu_ddunderlineColor, 0xffcccccc);
        dividerColor = a.getColor(R.styleable.DropDownMenu_dddividerColor, 0xffcccccc);
        textSelectedColor = a.getColor(R.styleable.DropDownMenu_ddtextSelectedColor, 0xff0576db);
        textUnselectedColor = a.getColor(R.styleable.DropDownMenu_ddtextUnselectedColor, 0xff333333);
        maskColor = a.getColor(R.styleable.DropDownMenu_ddmaskColor, 0x88888888);
        menuBackgroundColor = a.getColor(R.styleable.DropDownMenu_ddmenuBackgroundColor, Color.WHITE);
        // Read as whole pixels, with 14sp converted to pixels as the default; addTab then sets it
        // with COMPLEX_UNIT_PX so it is not scaled a second time.
        menuTextSize = a.getDimensionPixelSize(R.styleable.DropDownMenu_ddmenuTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        // The TypedArray is returned to the system once every value has been copied out.
        a.recycle();

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(menuBackgroundColor);
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View underline = new View(context);
        underline.setBackgroundColor(underlineColor);
        addView(underline, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Layout parameters given to each tab of the next setDropDownMenu call.
     */
    public void setTabParam(LinearLayout.LayoutParams tabParam) {
        this.tabParam = tabParam;
    }

    /**
     * One tab per title, each opening the menu view at the same index; bottomView is shown under
     * whichever menu is open.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView, View bottomView) {
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts, i);
        }
        // Index 0 puts the content beneath the mask and popup added next.
        containerView.addView(contentView, 0);

        maskView = new View(getContext());
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(v -> closeMenu());
        maskView.setVisibility(GONE);
        // The mask covers the whole content while a menu is open, and a tap on it closes the menu.
        containerView.addView(maskView, 1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupMenuViews = new LinearLayout(getContext());
        popupMenuViews.setOrientation(VERTICAL);
        popupMenuViews.setBackgroundColor(menuBackgroundColor);
        popupMenuViews.setVisibility(GONE);
        // Taps on the menu itself must not fall through to the mask.
        popupMenuViews.setClickable(true);
        // Index 2 is the top layer; WRAP_CONTENT makes the panel as tall as the open menu plus
        // bottomView.
        containerView.addView(popupMenuViews, 2, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        menuHolder = new FrameLayout(getContext());
        // All menu views share this holder and sit on top of each other; only the one for the open
        // tab is made visible.
        popupMenuViews.addView(menuHolder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // popupViews must be in the same order as tabTexts, since tab n opens the n-th child of
        // menuHolder.
        for (View popupView : popupViews) {
            popupView.setVisibility(GONE);
            menuHolder.addView(popupView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (bottomView != null) {
            // Added after menuHolder, so it sits below whichever menu is showing.
            popupMenuViews.addView(bottomView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void addTab(List<String> tabTexts, int i) {
        final TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        tab.setTextColor(textUnselectedColor);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tab.setPadding(pad, pad, pad, pad);
        tab.setText(tabTexts.get(i));
        tab.setOnClickListener(v -> switchMenu(tab));
        if (tabParam != null) {
            // Copied so each tab owns its own LayoutParams instead of all tabs sharing tabParam.
            tabMenuView.addView(tab, new LinearLayout.LayoutParams(tabParam));
        } else {
            tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        }
        // Dividers go only between tabs: three tabs give the children tab, divider, tab, divider,
        // tab at indexes 0 to 4.
        if (i < tabTexts.size() - 1) {
            View divider = new View(getContext());
            divider.setBackgroundColor(dividerColor);
            LayoutParams lp = new LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.topMargin = pad;
            lp.bottomMargin = pad;
            tabMenuView.addView(divider, lp);
        }
    }

    /**
     * Folds up the open menu, if any.
     */
    public void closeMenu() {
        // With -1 nothing is open and the call returns without touching the mask or menus, which
        // do not exist until setDropDownMenu runs.
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setTextColor(textUnselectedColor);
            // currentTabPosition is a child index in the tab row, so halving it gives the menu
            // index: tab child 4 opens menu 2.
            menuHolder.getChildAt(currentTabPosition / 2).setVisibility(GONE);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            currentTabPosition = -1;
        }
    }

    private void switchMenu(View target) {
        int position = tabMenuView.indexOfChild(target);
        if (position == currentTabPosition) {
            closeMenu();
            return;
        }
        // Closing first resets the colour and menu of the previously open tab before the new one
        // is shown.
        closeMenu();
        // Tabs sit at even child indexes, dividers between them.
        ((TextView) target).setTextColor(textSelectedColor);
        menuHolder.getChildAt(position / 2).setVisibility(VISIBLE);
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        currentTabPosition = position;
    }
}
