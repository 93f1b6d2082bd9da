/*
 * Full-screen settings dialog that pairs a back toolbar with a MeetingSettingLayout. The
 * constructor sets the content, binds the views, titles the toolbar and registers this dialog as
 * its back listener, so pressing back dismisses the dialog. setToolBarHeight adjusts the toolbar
 * and the layout's child dialogs together.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;

public class SettingDialog extends FullScreenWithStatusBarDialog implements BackToolBar.BackListener {

    @BindView(R.id.dialog_setting_toolbar)
    BackToolBar settingToolbar;
    @BindView(R.id.dialog_setting_layout)
    MeetingSettingLayout settingLayout;


    public SettingDialog(Context context, boolean isWall) {
        super(context, isWall);

        setContentView(R.layout.dialog_setting);

        // Binding must follow setContentView, since the views are looked up in the dialog's
        // content.
        ButterKnife.bind(this);

        initViews();
        initValues();
        initListener();
    }

    @Override
    protected void initViews() {
        settingToolbar.setTitleTextView(context.getString(R.string.setting));
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListener() {
        settingToolbar.setBackListener(this);
    }

    public void setToolBarHeight() {
        settingToolbar.setToolBarHeight();
        settingLayout.changeChildDialogLayout();
    }

    @Override
    public void show() {
        super.show();
        // The settings state is refreshed on every show, after the dialog is displayed.
        settingLayout.updateSettingState();
    }

    @Override
    public void onBack() {
        dismiss();
    }
}
