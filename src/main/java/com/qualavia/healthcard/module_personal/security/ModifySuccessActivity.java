/*
 * Shows the confirmation screen after a login-password, pay-password or phone-number change,
 * picked by the ACTIVITY_TRAN_STRING extra read in onCreate. initData wires the toolbar back
 * action and the return button. initView then sets the title, prompt and button text for that
 * case. For the login and phone cases, onResume starts a countdown that clears the session and
 * opens LoginActivity on a fresh task. The return button does the same logout at once after
 * cancelling that countdown, and onDestroy cancels it too. Any other value sends the return button
 * to SecuritySettingActivity.
 */
package com.qualavia.healthcard.module_personal.security;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.module_login.LoginActivity;

import unnamed.AppState;
import unnamed.CountdownHelper;
import unnamed.LoadingDialog2;
import unnamed.SessionUtils;

/**
 * 修改成功界面
 * ACTIVITY_PWD_LOGIN  登录密码修改成功
 * ACTIVITY_PWD_PAY    支付密码修改成功
 * ACTIVITY_SWITCH_PHONE 手机号维护成功
 */
@SuppressWarnings("Convert2Lambda")
public class ModifySuccessActivity extends BaseActivity {


    @BindView(R.id.tv_modify_prompt)
    TextView tvModifyPrompt;
    /**
     * Holds the ACTIVITY_TRAN_STRING extra. initView, onResume and the return button all branch on
     * it by value, so it has to be read before initView runs.
     */
    String tranString;

    @BindView(R.id.btn_modify_return)
    Button btnModifyReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_success);
        ButterKnife.bind(this);
        tranString = getIntent().getStringExtra("ACTIVITY_TRAN_STRING");
        // initView runs after initData so its setToolbarTitle calls come after initToolbar has set
        // the phone-reset title; the phone case keeps that title.
        initData();
        initView();
    }


    public void initData() {
        initToolbar(getResources().getString(R.string.title_phone_reset), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnModifyReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login and phone changes end the session, so this path logs out instead of going
                // back to settings. The countdown started in onResume is cancelled first so its
                // own logout is not left running alongside this one.
                if (tranString.equals("ACTIVITY_PWD_LOGIN") || tranString.equals("ACTIVITY_SWITCH_PHONE")) {
                    CountdownHelper.cancel();
                    // Logged out like ModifySuccessFragment: login opens on a cleared task.
                    AppState.loggedIn = false;
                    SessionUtils.clear(ModifySuccessActivity.this);
                    // NEW_TASK together with CLEAR_TASK removes every activity in the current
                    // task, so pressing back on the login screen cannot return here.
                    startActivity(new Intent(ModifySuccessActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    // Pay-password success, and any other value, starts SecuritySettingActivity;
                    // this screen is not finished.
                    startActivity(new Intent(ModifySuccessActivity.this, SecuritySettingActivity.class));
                }
            }
        });
    }

    public void initView() {
        // A value matching none of the cases leaves the layout's default prompt, button text and
        // back button as they are.
        switch (tranString) {
            case "ACTIVITY_PWD_PAY":
                setToolbarTitle(getResources().getString(R.string.modify_pay_setone));
                tvModifyPrompt.setText(getString(R.string.pay_modify_success));
                break;
            case "ACTIVITY_PWD_LOGIN":
                setToolbarTitle(getResources().getString(R.string.modify_login_setone));
                tvModifyPrompt.setText(getString(R.string.login_modify_success));
                btnModifyReturn.setText("返回登录");
                // The login and phone cases hide the back button, leaving the return button and
                // the countdown as the ways out.
                hideBackButton();
                break;
            case "ACTIVITY_SWITCH_PHONE":
                tvModifyPrompt.setText(getString(R.string.phone_modify_success));
                btnModifyReturn.setText("返回登录");
                hideBackButton();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown restarts on every resume, for the same two cases that log out from the
        // return button.
        if (tranString.equals("ACTIVITY_PWD_LOGIN") || tranString.equals("ACTIVITY_SWITCH_PHONE")) {
            // CountdownHelper gets this activity and a count of 4; onTick rewrites the button
            // label and onFinish performs the logout.
            CountdownHelper.start(this, 4, new CountdownHelper.Callback() {
                @Override
                public void onTick(Object o) {
                    // Subtraction runs before the string join, so a tick value of 1 gives the
                    // label 2 followed by the redirect text, and 3 gives 0.
                    String text = 3 - (long) o + "秒后跳转至登录界面";
                    btnModifyReturn.setText(text);
                }

                @Override
                public void onFinish() {
                    // new Handler() binds to the calling thread's Looper, so the logout and
                    // navigation are queued and run after onFinish has returned.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            AppState.loggedIn = false;
                            SessionUtils.clear(ModifySuccessActivity.this);
                            Intent intent = new Intent(ModifySuccessActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            // Dismisses any loading dialog still showing once the login screen has
                            // been started.
                            LoadingDialog2.dismiss();
                        }
                    });
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown started in onResume when the activity is destroyed.
        CountdownHelper.cancel();
    }
}
