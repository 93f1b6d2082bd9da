/*
 * Input screen for joining a meeting by room number and nickname. onCreate registers the screen
 * with ActivityManager, limits nickname length by server type, attaches listeners and pre-fills
 * both fields from the values LoginHelper last saved. A shared text watcher keeps the join button
 * enabled only while the room number has at least two characters and the nickname is not blank.
 * Tapping join checks the network, starts LoadingActivity with the parsed room number and
 * nickname, finishes this screen and saves both fields for next time.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.DropTextWatcher;
import com.drabefen.fastmeetingcloud.model.login.LoginHelper;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.StringUtils;
import com.drabefen.manager.util.UiHelper;

import com.wbtech.ums.UmsAgent;

/**
 * @description: 输入房间号界面
 */
public class JoinRoomActivity extends LinkEnterFinishActivity implements View.OnClickListener {

    private static final String TAG = "JoinRoomActivity";

    /**
     * 返回键
     */
    private Button btnBack;
    /**
     * 加入会议键
     */
    private Button btnJoinMeeting;
    /**
     * 房间号输入框
     */
    private TextInputEditText edtTxtRoomId;
    /**
     * 昵称输入框
     */
    private TextInputEditText edtTxtNickname;

    /**
     * Registration with ActivityManager here is paired with removal in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_join_room);
        ActivityManager.getInstance().addActivity(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    //初始化控件
    private void initView() {
        btnBack = (Button) findViewById(R.id.btn_back);
        btnJoinMeeting = (Button) findViewById(R.id.btn_join_meeting);
        edtTxtRoomId = (TextInputEditText) findViewById(R.id.edtTxt_room_id);
        edtTxtNickname = (TextInputEditText) findViewById(R.id.nick_name_edittext);
        // The nickname limit depends on the current server: 20 characters when isCurFMServer is
        // true, otherwise 63; LengthFilter drops input past that count.
        if (ServerManager.getInstance().isCurFMServer()) {
            edtTxtNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else {
            edtTxtNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(63)});
        }
    }

    //初始化数据
    private void initData() {
        btnBack.setOnClickListener(this);
        btnJoinMeeting.setOnClickListener(this);
        // Both fields share one watcher, because the button state depends on both fields together
        // rather than on the one that changed.
        edtTxtRoomId.addTextChangedListener(editTextWatcher);
        edtTxtNickname.addTextChangedListener(editTextWatcher);
        edtTxtNickname.addTextChangedListener(new DropTextWatcher(edtTxtNickname));
        edtTxtRoomId.setOnFocusChangeListener(focusChangeListener);
        edtTxtNickname.setOnFocusChangeListener(focusChangeListener);
        // This must run after the watchers are attached: setText fires afterTextChanged, so the
        // join button gets its correct initial state from the restored values.
        setRoomIdAndNickNameText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.btn_back:
                finish();
                overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
                break;
            //加入会议
            case R.id.btn_join_meeting:
                // The join info is saved even if startJoinMeeting returns early on no network or
                // an empty field; finish() inside it does not end this method either, so saving
                // always runs after a tap.
                UmsAgent.onEvent(this, "meeting_join_ok");
                InputUtils.hideSoftInput(this, v);
                startJoinMeeting();
                //保存房间号和昵称
                saveJoinInfo(edtTxtNickname.getText().toString(),
                        edtTxtRoomId.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * 填充默认的房间Id和昵称
     */
    private void setRoomIdAndNickNameText() {
        // Index 0 holds the room number and index 1 the nickname.
        String[] roomNumAndNickname = LoginHelper.getRoomNumAndNickname();
        edtTxtNickname.setText(roomNumAndNickname[1]);
        edtTxtRoomId.setText(roomNumAndNickname[0]);
        // Puts the caret after the restored room number so typing appends to it.
        UiHelper.setEditTextSelectionToEnd(edtTxtRoomId);
    }

    /**
     * 开始进入会议
     */
    private void startJoinMeeting() {
        if (!NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(getString(R.string.netError));
            return;
        }
        String roomId = edtTxtRoomId.getText().toString();
        String nickname = edtTxtNickname.getText().toString();
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(nickname)) {
            return;
        }

        //启动加载页面
        Intent intent = new Intent(this, LoadingActivity.class);
        // The room number is sent as a long, so the receiver must read it with getLongExtra under
        // "roomId".
        intent.putExtra("roomId", Long.parseLong(roomId));
        intent.putExtra("nickname", nickname);
        intent.setAction("INTENT_ACTION_ROOM_LIST_JOIN_MEETING");
        startActivity(intent);

        //关闭当前页面
        finish();

        Logger.info(TAG, "start to join meeting");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count 0 limits this to the first press, so a held back key does not repeat the
        // exit; it uses the same exit animation as the back button.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 焦点监听
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Runs on both gaining and losing focus, moving the caret to the end of the field.
            UiHelper.setEditTextSelectionToEnd((EditText) v);
        }
    };

    /**
     * 编辑框监听
     */
    private TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: room "7" with nickname "Ann" disables the button (length 1 < 2); room "75"
            // with nickname "   " also disables it because the nickname is all spaces; room "75"
            // with "Ann" enables it.
            boolean isEnabled = true;
            //房间号输入框的位数不少于两位
            if (edtTxtRoomId.length() < 2) {
                isEnabled = false;
            }
            //昵称不为空
            if ((edtTxtNickname.length() < 1)
                    || StringUtils.isAllSpace(edtTxtNickname.getText().toString())) {
                isEnabled = false;
            }
            //判断加入会议按钮能否被点击
            if (isEnabled) {
                btnJoinMeeting.setEnabled(true);
            } else {
                btnJoinMeeting.setEnabled(false);
            }
        }
    };

    /**
     * Arguments come nickname first, but LoginHelper takes room number first; null values are
     * stored as empty strings.
     */
    private void saveJoinInfo(String nickName, String roomId) {
        String roomNum = roomId == null ? "" : roomId;
        String nick = nickName == null ? "" : nickName;
        LoginHelper.saveRoomNumAndNickname(roomNum, nick);
    }
}
