/*
 * A full-screen popup asks the user to confirm leaving the meeting, over a black backdrop that
 * fades in on show and fades out before the window closes. The constructor inflates the layout and
 * binds it with ButterKnife, then runs initViews, initValues and initListeners in that order,
 * because initViews writes to the bound fields. Exit dismisses and posts BaseDto 213 on the
 * default EventBus. Cancel, or releasing a touch on the backdrop outside the inner exit container,
 * only dismisses.
 */
package com.drabefen.fastmeetingcloud.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BasePopWindow;
import com.drabefen.manager.util.UiHelper;

import org.greenrobot.eventbus.EventBus;

public class ExitPopWindow extends BasePopWindow implements View.OnTouchListener{
    private Activity activity;

    @BindView(R.id.msg_textview)
    TextView msgTextView;

    @BindView(R.id.right_button)
    Button exitButton;

    @BindView(R.id.left_button)
    Button cancelButton;

    @BindView(R.id.parent_container)
    LinearLayout containerLinearLayout;

    @BindView(R.id.exit_view_container)
    LinearLayout exitViewContainer;

    public ExitPopWindow(Activity activity) {
        this.activity = activity;

        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.exit_popwindow, null);
        setContentView(contentView);
        // Binding must come before initViews, which dereferences every bound view.
        ButterKnife.bind(this, contentView);

        initViews();
        initValues();
        initListeners();
    }

    @Override
    protected void initViews(Object... args) {
        Resources resources = this.activity.getResources();
        String text = resources.getString(R.string.exitMeetingTip);
        msgTextView.setText(text);

        text = resources.getString(R.string.exit);
        exitButton.setText(text);

        text = resources.getString(R.string.cancel);
        cancelButton.setText(text);

        // The exit button is red and cancel is dark, matching ExitMeetingDialog.
        int color = resources.getColor(R.color.textColorRedLight);
        exitButton.setTextColor(color);

        color = resources.getColor(R.color.textColorBlackLight);
        cancelButton.setTextColor(color);

        initWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
    }

    @Override
    protected void initValues(Object... args) {}

    @Override
    protected void initListeners(Object... args) {
        // Both containers share one listener, and onTouch tells them apart by the view it
        // receives.
        containerLinearLayout.setOnTouchListener(this);

        exitViewContainer.setOnTouchListener(this);
    }

    @Override
    public void dismiss() {
        // The backdrop fades out over 100 ms while the real dismissal is delayed by the same 100
        // ms, so the window closes once the fade ends.
        startBackgroundTweenAnimation(false, 100);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may have finished during the delay; in that case the base dismiss
                // is skipped.
                if (UiHelper.isActivityActive(activity)) {
                    // This calls the base dismiss rather than this override, which would otherwise
                    // start another fade and delay in a loop.
                    ExitPopWindow.super.dismiss();
                }
            }
        }, 100);
    }

    public void show() {
        // The popup is shown only while the activity is active and not already showing, so a
        // repeat call does nothing.
        if (UiHelper.isActivityActive(activity) && !isShowing()) {
            View rootView = activity.getWindow().getDecorView();
            showAtLocation(rootView, Gravity.CENTER, 0, 0);
            startBackgroundTweenAnimation(true, 350);
        }
    }

    /**
     * Animates only the backdrop's alpha over pure black. Showing runs from 0 to 0x99 (153 of
     * 255); dismissing runs back from 0x99 to 0.
     */
    private void startBackgroundTweenAnimation(boolean isShow, int duration) {
        ValueAnimator valueAnimator;
        if (isShow) {
            valueAnimator = ValueAnimator.ofInt(0, 0x99);
        } else {
            valueAnimator = ValueAnimator.ofInt(0x99, 0);
        }
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (int) animator.getAnimatedValue();
                containerLinearLayout.setBackgroundColor(Color.argb(value, 0, 0, 0));
            }
        });

        valueAnimator.start();
    }

    @OnClick(R.id.left_button)
    void onCancelClick(View view) {
        dismiss();
    }

    @OnClick(R.id.right_button)
    void onExitClick(View view) {
        dismiss();
        // Dismissal starts its fade before the quit event goes out.
        EventBus.getDefault().post(new BaseDto(213));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches on the inner exit container are consumed without closing. On the outer
        // container, only ACTION_UP dismisses, so a tap closes the popup when the finger lifts.
        if (view != exitViewContainer) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                dismiss();
            }
        }

        // Every event is consumed, so no touch passes through the popup to the screen below.
        return true;
    }
}
