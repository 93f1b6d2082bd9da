/*
 * Screen shown after login that offers three choices: go back, bind an existing account, or create
 * a new account. onCreate registers it with ActivityManager, onDestroy removes it, and initData
 * wires the buttons, builds the register prompt dialog and logs a load event. Binding opens
 * BindingActivity and closes this screen; creating an account only shows the dialog, and the back
 * button and back key share one exit path.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.domain.RegisterTipDialog;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.util.ScreenUtils;

import com.wbtech.ums.UmsAgent;

/**
 * @description: 登录成功页面
 */
public class LoginSuccessActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 返回键
     */
    private Button btnBack;
    /**
     * 绑定账号
     */
    private Button btnBinding;
    /**
     * 创建账号
     */
    private Button btnRegister;
    /**
     * 注册提醒提示弹出层
     */
    private RegisterTipDialog registerTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_login_success);
        ActivityManager.getInstance().addActivity(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is handled, so holding the key does not call
        // finishSelf repeatedly.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finishSelf();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //初始化控件
    private void initView() {
        btnBack = (Button) findViewById(R.id.btn_back);
        btnBinding = (Button) findViewById(R.id.btn_binding);
        btnRegister = (Button) findViewById(R.id.btn_register);
    }

    //初始化数据
    private void initData() {
        btnBack.setOnClickListener(this);
        btnBinding.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        // Built once per screen instance and shown again on every register tap.
        registerTipDialog = new RegisterTipDialog(this, R.style.inputRoomPasswordDialog);
        // Logged on each onCreate, so a recreated screen logs the load event again.
        UmsAgent.onEvent(this, "bind_choose_load");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.btn_back:
                finishSelf();
                break;
            //绑定账号
            case R.id.btn_binding:
                UmsAgent.onEvent(this, "bind_choose_bind");
                startBindingActivity();
                break;
            //创建账号
            case R.id.btn_register:
                UmsAgent.onEvent(this, "bind_choose_register");
                registerTipDialog.show();
                break;
        }
    }

    /**
     * Plays the same exit animation as the join screen's back action.
     */
    private void finishSelf() {
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    private void startBindingActivity() {
        Intent intent = new Intent(this, BindingActivity.class);
        startActivity(intent);
        // Set right after startActivity so the animation applies to the transition into
        // BindingActivity; finishing afterwards removes this screen from the back stack.
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        finish();
    }
}
