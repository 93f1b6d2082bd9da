/*
 * Settings screen with a back toolbar above a join-meeting settings layout. onCreate sets the
 * orientation-aware content view and then runs the three init steps in order. The toolbar's back
 * button and the system back key both finish the screen with the same slide animation.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.view.BackToolBar;
import com.drabefen.fastmeetingcloud.view.JoinMeetingSettingLayout;
import com.drabefen.manager.util.ScreenUtils;

public class SettingActivity extends BaseActivity implements BackToolBar.BackListener {

    @BindView(R.id.setting_toolbar)
    BackToolBar toolBar;
    @BindView(R.id.setting_content)
    JoinMeetingSettingLayout settingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_setting);

        initViews();
        initValues();
        initListeners();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initValues() {
        // The title is set in initValues; it runs once from onCreate after the content view
        // exists.
        toolBar.setTitleTextView(getString(R.string.setting));
    }

    @Override
    protected void initListeners() {
        toolBar.setBackListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, not only at creation, so the
        // settings layout re-reads its state every time it is shown.
        settingLayout.updateSettingState();
    }

    @Override
    public void onBack() {
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through onBack, so both back paths share the exit animation.
        onBack();
    }
}
