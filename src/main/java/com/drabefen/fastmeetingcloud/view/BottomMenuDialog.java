package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.drabefen.fastmeetingcloud.base.BaseDialog;

/**
 * A menu dialog at the bottom of the screen, across its width in portrait and a third of it in
 * landscape.
 */
public abstract class BottomMenuDialog extends BaseDialog {

    public BottomMenuDialog(Context context) {
        super(context);
    }

    /** Shows the menu laid out for the orientation. */
    public void show(boolean isPortrait) {
        show();
        updateLayoutByOrientation(isPortrait);
    }

    public void updateLayoutByOrientation(boolean isPortrait) {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        int width = isPortrait ? ViewGroup.LayoutParams.MATCH_PARENT
                : context.getResources().getDisplayMetrics().widthPixels / 3;
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
