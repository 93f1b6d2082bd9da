/*
 * A base for dialogs that fill the screen with a white status-bar style theme. The orientation
 * flag decides whether the status bar stays visible. Subclasses supply the view, value and
 * listener setup steps.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.drabefen.fastmeetingcloud.R;

/**
 * A dialog over the whole screen, on white: in portrait below the status bar, in landscape over
 * it too.
 */
public abstract class FullScreenWithStatusBarDialog extends AppCompatDialog {

    protected Context context;

    public FullScreenWithStatusBarDialog(Context context, boolean isPortrait) {
        this(context, R.style.dialog_screen_with_status_bar_color_accent_white_style);
        // Landscape adds FLAG_FULLSCREEN, so the dialog also covers the status bar. In portrait
        // the bar stays visible above it.
        if (!isPortrait) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public FullScreenWithStatusBarDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        Window window = getWindow();
        // The window is stretched to MATCH_PARENT both ways, so the dialog fills the screen rather
        // than wrapping its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected abstract void initViews();

    protected abstract void initValues();

    protected abstract void initListener();
}
