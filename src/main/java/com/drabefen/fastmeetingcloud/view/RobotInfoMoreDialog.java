/*
 * Pen dialog with two panels: a menu with rename and disconnect actions, and a rename form. show
 * always starts on the menu panel. Rename swaps to the form, clears and focuses the input and
 * raises the keyboard. The OK button is enabled only while the input has text, and input is capped
 * at 16 characters. Disconnect closes right away. OK and cancel both hide the keyboard and close,
 * and OK first sends the new name to RobotPenModel.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.fastmeetingcloud.model.DropTextWatcher;
import com.drabefen.log.Logger;
import com.drabefen.manager.robotPen.RobotPenModel;
import com.drabefen.manager.util.UiHelper;

/**
 * 书写笔基本信息更多对话框
 */
public class RobotInfoMoreDialog extends BaseDialog implements View.OnClickListener{

    @BindView(R.id.layout_robot_more_menu)
    LinearLayout layoutRobotMore;
    @BindView(R.id.tv_robot_edit_name)
    TextView ivRobotEditName;
    @BindView(R.id.tv_robot_disconnect)
    TextView tvRobotDisconnect;
    @BindView(R.id.layout_robot_rename)
    RelativeLayout layoutRobotRename;
    @BindView(R.id.robot_rename_edit)
    EditText editRobotRename;
    @BindView(R.id.robot_rename_ok)
    TextView tvRobotRenameOk;
    @BindView(R.id.robot_rename_cancel)
    TextView tvRobotRenameCancel;

    /**
     * The activity found from the context, used for window flags, colors and the input method
     * service.
     */
    private Activity activity;

    RobotInfoMoreDialog(Context context) {
        super(context);
        activity = UiHelper.scanForActivity(context);
        setContentView(R.layout.dialog_robot_more);

        ButterKnife.bind(this);

        initViews();
        initValues();
        initListener();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListener() {
        // Two watchers are added: one toggles the OK button, and a DropTextWatcher is attached to
        // the same field.
        editRobotRename.addTextChangedListener(editTextWatcher);
        editRobotRename.addTextChangedListener(new DropTextWatcher(editRobotRename));
        // setFilters replaces any filters set earlier, so the 16-character limit is the only
        // filter on the field.
        InputFilter[] filters = {new InputFilter.LengthFilter(16)};
        editRobotRename.setFilters(filters);
        ivRobotEditName.setOnClickListener(this);
        tvRobotDisconnect.setOnClickListener(this);
        tvRobotRenameOk.setOnClickListener(this);
        tvRobotRenameCancel.setOnClickListener(this);
    }

    @Override
    public void show() {
        // Resetting the panels on each show means a dialog closed mid-rename opens on the menu
        // next time.
        super.show();
        setCanceledOnTouchOutside(true);
        layoutRobotMore.setVisibility(View.VISIBLE);
        layoutRobotRename.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.tv_robot_edit_name) {
            dealRename();
            return;
        }

        if(id == R.id.tv_robot_disconnect) {
            // Disconnect returns early, so the keyboard-hiding code below is skipped.
            RobotPenModel.getInstance().disConnectDevice();
            dismiss();
            return;
        }

        // OK sends the current text and then falls through, as cancel does, to hide the keyboard
        // and close.
        if(id == R.id.robot_rename_ok) {
            RobotPenModel.getInstance().editDeviceName(editRobotRename.getText().toString());
        }

        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        dismiss();
    }

    private TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Disables OK and greys it out when the field becomes empty, so an empty name cannot
            // be submitted through a click.
            if(editRobotRename.getText().length() <= 0) {
                tvRobotRenameOk.setClickable(false);
                tvRobotRenameOk.setTextColor(activity.getResources().getColor(R.color.textColorGrayLight));
            } else {
                tvRobotRenameOk.setClickable(true);
                tvRobotRenameOk.setTextColor(activity.getResources().getColor(R.color.textColorBlueLight));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };



    /**
     * Switches to the rename panel and turns off cancel-on-outside-touch, so a stray tap while
     * typing does not discard the form.
     */
    private void dealRename() {
        layoutRobotMore.setVisibility(View.GONE);
        layoutRobotRename.setVisibility(View.VISIBLE);

        setCanceledOnTouchOutside(false);
        try {
            // Clears FLAG_ALT_FOCUSABLE_IM on the host activity's window; if that fails the
            // warning is logged and rename continues.
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } catch (Exception e) {
            Logger.warn("exception", "get window failure");
        }
        // Clearing the field also resets the OK button through the text watcher whenever this
        // changes the text.
        editRobotRename.setText("");
        // The field must be focusable and focused before showSoftInput, which targets the focused
        // view.
        editRobotRename.setFocusableInTouchMode(true);
        editRobotRename.requestFocus();
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editRobotRename, 0);
    }
}
