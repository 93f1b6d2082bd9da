/*
 * Lets the user turn a custom server setting on or off and edit its address and port, acting as
 * the view half of a presenter contract. User actions (the switch, the spinner icon, back via the
 * toolbar image or system key, and deletes in the history popup) are forwarded to the presenter.
 * The presenter drives the screen back through the view methods: filling fields, enabling or
 * disabling input, showing the history list, showing error toasts and quitting. The presenter
 * reference arrives only through setPresenter, and the history popup is created on first use and
 * shared by the show, hide and destroy paths.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.contract.IServerSettingContract;
import com.drabefen.fastmeetingcloud.model.login.ServerParam;
import com.drabefen.fastmeetingcloud.presenter.ServerSettingPresenterImpl;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.view.ServerListPopWindow;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

import java.util.List;

public class ServerSettingActivity extends BaseActivity implements View.OnClickListener, IServerSettingContract.IServerSettingView {
    /**
     * Assigned only in setPresenter and null until then; onCreate calls start() right after
     * constructing the presenter, so setPresenter must already have run by that point.
     */
    private IServerSettingContract.IServerSettingPresenter presenter;

    @BindView(R.id.back_imageview)
    ImageView backImageView;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.server_setting_switch)
    SwitchCompat serverSettingSwitch;
    @BindView(R.id.server_address_edittext)
    TextInputEditText serverAddressEditText;
    @BindView(R.id.server_port_edittext)
    TextInputEditText serverPortEditText;
    @BindView(R.id.server_input_container)
    RelativeLayout serverInputContainer;
    @BindView(R.id.spinner_imageview)
    ImageView spinnerImageView;
    @BindView(R.id.server_address_layout)
    TextInputLayout serverAddressLayout;
    @BindView(R.id.server_port_layout)
    TextInputLayout serverPortLayout;

    /**
     * Built lazily by getServerListPopWindow, so it stays null if the list was never requested;
     * hideServerList relies on that null check.
     */
    private ServerListPopWindow serverListPopWindow;

    /**
     * Shared by both edit fields and run on focus gain and loss alike; it casts the view to
     * EditText, so it must only be attached to EditText views.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            UiHelper.setEditTextSelectionToEnd((EditText) v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_server_setting);

        new ServerSettingPresenterImpl(this);
        // Runs before initViews and initListeners, so initViews reads any switch state set during
        // start. Because the checked-change listener is not attached yet, that state is not echoed
        // back to onSwitchClick.
        presenter.start();

        initViews();
        initValues();
        initListeners();
    }

    @Override
    protected void initViews() {
        //设置Title
        titleTextView.setText(R.string.setting_server_title);

        //未启用服务器设置
        if (!serverSettingSwitch.isChecked()) {
            // With the switch off, both fields and the spinner start disabled and untouchable
            // until setServerInputAndSoftInputEnable is called.
            setServerPortDisable();
            setServerAddressDisable();
            spinnerImageView.setEnabled(false);
        }
    }

    @Override
    protected void initValues() {
    }

    @Override
    protected void initListeners() {

        //切换开关
        setSwitchCheckedChangeListener();

        //设置下拉列表点击事件
        spinnerImageView.setOnClickListener(this);

        //设置后退
        backImageView.setOnClickListener(this);

        //焦点变化时将光标移到末尾
        serverAddressEditText.setOnFocusChangeListener(focusChangeListener);
        serverPortEditText.setOnFocusChangeListener(focusChangeListener);
    }

    @Override
    public void setPresenter(IServerSettingContract.IServerSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setServerSwitchButtonState(boolean enable) {
        // Once listeners are installed, a change made here fires the checked-change listener, so
        // presenter.onSwitchClick receives the new value.
        if (serverSettingSwitch.isChecked() != enable)
            serverSettingSwitch.setChecked(enable);
    }

    @Override
    public void setServerAddress(String address) {
        serverAddressEditText.setText(address);
        if (serverAddressEditText.isFocused()) {
            serverAddressEditText.setSelection(address.length());
        }
    }

    @Override
    public void setServerPort(String port) {
        serverPortEditText.setText(port);
    }

    @Override
    public void quitServerSetting() {
        // The keyboard is hidden while the field still exists. overridePendingTransition, called
        // after finish, swaps in the slide animation pair for this exit.
        InputUtils.hideSoftInput(this, serverAddressEditText);
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    @Override
    public void showServerList(List<ServerParam> serverList) {

        // The keyboard is dismissed before the popup opens; the popup is created on the first call
        // and anchored to the address layout.
        InputUtils.hideSoftInput(this, serverAddressEditText);
        getServerListPopWindow().showAtTopLeftWithTargetView(serverList);
    }

    @Override
    public void hideServerList() {
        // The popup may never have been created, and dismiss is only called while it is actually
        // showing.
        if (serverListPopWindow != null && serverListPopWindow.isShowing()) {
            serverListPopWindow.dismiss();
        }
    }

    @Override
    public void showServerSettingIllegal() {
        ToastUtils.shortToast(R.string.server_setting_illegal);
    }

    @Override
    public void setServerInputAndSoftInputDisable() {
        setServerAddressDisable();
        setServerPortDisable();
        spinnerImageView.setEnabled(false);
        // The keyboard is hidden after focus is cleared from both fields, leaving no editable
        // target on screen.
        InputUtils.hideSoftInput(this, serverAddressEditText);
    }

    @Override
    public void setServerInputAndSoftInputEnable() {

        // This reverses setServerAddressDisable and setServerPortDisable, including touch
        // focusability.
        serverAddressEditText.setEnabled(true);
        serverPortEditText.setEnabled(true);
        spinnerImageView.setEnabled(true);

        serverAddressEditText.setFocusableInTouchMode(true);
        serverPortEditText.setFocusableInTouchMode(true);

        // Focus must land on the address field before showSoftInput, since the keyboard is opened
        // for that field.
        serverAddressEditText.requestFocus();

        InputUtils.showSoftInput(this, serverAddressEditText);
    }

    @Override
    public String getCurAddress() {
        // Returns the raw text with no trimming or validation; a blank field gives an empty
        // string.
        return serverAddressEditText.getText().toString();
    }

    @Override
    public String getCurPort() {
        return serverPortEditText.getText().toString();
    }

    @Override
    public void showServerHistoryListEmpty() {
        ToastUtils.shortToast(R.string.no_server_history_list_empty);
    }

    @Override
    public void onClick(View v) {
        // Only the spinner and back image register this listener; any other id falls through to
        // default.
        switch (v.getId()) {
            case R.id.spinner_imageview:
                presenter.onSpinnerClick();
                break;
            case R.id.back_imageview:
                onBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the popup before the activity is destroyed so its window does not outlive the
        // activity.
        hideServerList();
        super.onDestroy();
    }

    private void setServerAddressDisable() {
        serverAddressEditText.setEnabled(false);
        // Touch focus is also blocked; clearing focus on the enclosing layout drops focus from the
        // field inside it.
        serverAddressEditText.setFocusableInTouchMode(false);
        serverAddressLayout.clearFocus();
    }

    private void setServerPortDisable() {
        serverPortEditText.setEnabled(false);
        serverPortEditText.setFocusableInTouchMode(false);
        serverPortLayout.clearFocus();
    }

    private void onBack() {
        // Both back paths end here. The activity does not finish on its own; the presenter gets
        // the current switch state and decides.
        presenter.onBack(serverSettingSwitch.isChecked());
    }

    private void setSwitchCheckedChangeListener() {
        // Fires both for user toggles and for setChecked calls made by setServerSwitchButtonState.
        serverSettingSwitch.setOnCheckedChangeListener((buttonView, isChecked)
                -> presenter.onSwitchClick(isChecked));
    }

    private ServerListPopWindow getServerListPopWindow() {
        if (serverListPopWindow == null) {
            // The click listener is attached once, when the popup is first created.
            serverListPopWindow = new ServerListPopWindow(this, serverAddressLayout);
            serverListPopWindow.setServerListItemClickListener(new ServerListListener());
        }
        return serverListPopWindow;
    }


    /**
     * Inner, non-static class so it can write the activity's edit fields and reach its presenter.
     */
    class ServerListListener implements ServerListPopWindow.ServerListClickListener {

        private ServerListListener() {
        }

        @Override
        public void onServerListItemClick(String address, String port) {
            // Only the fields change; the presenter is not notified of the pick and sees these
            // values only through getCurAddress and getCurPort.
            serverAddressEditText.setText(address);
            serverPortEditText.setText(port);

            UiHelper.setEditTextSelectionToEnd(serverAddressEditText);
        }

        @Override
        public void onDeleteButtonClick(ServerParam serverParam) {
            // Deletion of the chosen entry is left entirely to the presenter.
            presenter.onServerListDeleteClick(serverParam);
        }
    }
}
