package com.drabefen.fastmeetingcloud.base;

import android.support.v7.app.AppCompatActivity;

import com.drabefen.manager.util.ScreenDeskUtil;

import butterknife.ButterKnife;

/**
 * The module's screens: the content view is bound to the @BindView fields as soon as it is set,
 * and while none of them is in front the meeting counts as behind the desktop.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The module screen started last, until it stops. */
    private static BaseActivity sFrontActivity;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sFrontActivity = this;
        ScreenDeskUtil.isBackDesk = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (sFrontActivity == this) {
            sFrontActivity = null;
            ScreenDeskUtil.isBackDesk = true;
        }
    }

    protected abstract void initViews();

    protected abstract void initValues();

    protected abstract void initListeners();
}
