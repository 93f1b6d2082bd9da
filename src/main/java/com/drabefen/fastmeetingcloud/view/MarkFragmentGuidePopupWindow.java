/*
 * Inflates the guide layout as a full-screen popup and binds its views with ButterKnife. It then
 * sets the tip text and lets a tap on the guide layout dismiss the popup. showAtViewCenter defers
 * showing until the anchor's window exists.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BasePopWindow;

import butterknife.ButterKnife;

/**
 * The guide shown over the marking tools the first time they open; a tap closes it.
 */
public class MarkFragmentGuidePopupWindow extends BasePopWindow {

    TextView guideTip;
    ImageView guideHand;
    RelativeLayout guideMarkLayout;

    public MarkFragmentGuidePopupWindow(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.mark_guide_popwindow, null);
        setContentView(rootView);
        // ButterKnife must bind before initViews and initListeners, which use the bound fields.
        ButterKnife.bind(this, rootView);
        initViews();
        initValues();
        initListeners();
    }

    @Override
    protected void initViews(Object... args) {
        // The popup takes the whole screen, so the guide covers everything under it.
        initWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        guideTip.setText(R.string.mark_guide_tip);
    }

    @Override
    protected void initValues(Object... args) {
    }

    @Override
    protected void initListeners(Object... args) {
        guideMarkLayout.setOnClickListener(v -> dismiss());
    }

    /**
     * The post delays showing until after the anchor's next layout pass. If the anchor then has no
     * window token, which means it is not attached, the popup is not shown at all, because showing
     * it without a token would fail.
     */
    public void showAtViewCenter(View anchor) {
        anchor.post(() -> {
            if (anchor.getWindowToken() != null) {
                showAtLocation(anchor, Gravity.CENTER, 0, 0);
            }
        });
    }
}
