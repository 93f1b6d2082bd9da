/*
 * Disease search screen whose cancel text closes the activity. Touch dispatch is overridden so
 * that a touch-down outside the focused EditText clears its focus and hides the soft keyboard.
 * Views are bound in onCreate before setupViews attaches the listeners.
 */
package com.qualavia.healthcard.module_home;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.widgets.SearchEditText;

/**
 * 搜索疾病
 */
public class SearchDiseaseActivity extends BaseActivity {
    @BindView(R.id.set_disease)
    SearchEditText setDisease;
    @BindView(R.id.tv_set_cancel)
    TextView tvSetCancel;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_disease_search);
        ButterKnife.bind(this);

        setupViews();

        loadData();
    }

    public void setupViews() {
        setDisease.setOnSearchClickListener(view -> {
        });
        //取消搜索
        tvSetCancel.setOnClickListener(view -> {
            finish();
        });

    }

    public void loadData() {

    }

    /**
     * 点击空白处,退出软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down is checked. Every event is still passed to super, so normal touch
        // handling goes on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (clearFocusIfTouchedOutside(v, ev)) {
                // v is non-null here because clearFocusIfTouchedOutside returns true only for a
                // non-null EditText.
                hideKeyboard(v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true, after clearing focus, only when the focused view is an EditText and the touch
     * falls outside its window bounds. Example: an EditText at (20,100) of size 300x50 spans x
     * 20..320 and y 100..150, so a touch at (50,120) keeps focus and one at (50,200) clears it.
     * Touches exactly on an edge count as outside because the comparisons are strict.
     */
    private boolean clearFocusIfTouchedOutside(View view, MotionEvent event) {
        if (view != null && view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);

            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();

            //点击在输入框区域内则保留焦点
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                view.clearFocus();
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token leads to no hide call. HIDE_NOT_ALWAYS lets the system keep a keyboard the
        // user opened explicitly.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
