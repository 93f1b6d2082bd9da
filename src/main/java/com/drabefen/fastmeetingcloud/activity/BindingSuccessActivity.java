/*
 * Confirms a completed binding. It rewrites the tip text to name the bound account type, read from
 * the binding login response in GlobalData. Its one button opens RoomListActivity and closes this
 * screen. The screen registers with ActivityManager while it exists.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.LoginResponse;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.util.ScreenUtils;

import com.wbtech.ums.UmsAgent;

/**
 * 绑定成功界面
 */
public class BindingSuccessActivity extends AppCompatActivity implements View.OnClickListener {

    //ui used
    private TextView tvTip;
    private Button btnIKnow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_binding_success);

        ActivityManager.getInstance().addActivity(this);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    private void initView() {
        tvTip = (TextView) findViewById(R.id.tv_tip);

        btnIKnow = (Button) findViewById(R.id.btn_i_know);
    }

    private void initData() {
        btnIKnow.setOnClickListener(this);

        // Must run after initView, because it reads and rewrites tvTip.
        replaceXXX();
        UmsAgent.onEvent(this, "bind_ok_load");
    }

    @Override
    public void onClick(View view) {
        int msgId = view.getId();
        switch (msgId){
            case R.id.btn_i_know:
                clickIKnow();
                break;

            default:
                break;
        }
    }

    private void clickIKnow(){
        // Starts the room list and then finishes, which removes this confirmation from the back
        // stack.
        Intent intent = new Intent(this, RoomListActivity.class);
        startActivity(intent);

        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        finish();
    }

    //将提示文字中的xxx替换为绑定的账号类型
    private void replaceXXX(){
        LoginResponse response = GlobalData.getBindingLoginResponse();
        // With no stored response or no type, the tip keeps its original text, including the "xxx"
        // placeholder.
        if (response == null || response.getType() == null){
            return;
        }

        // Any type other than the four listed stays an empty string, so the placeholder is simply
        // removed.
        String type = "";
        if (response.getType() == LoginResponse.LoginType.QQ){
            type = getString(R.string.qq);
        }else if (response.getType() == LoginResponse.LoginType.WeChat){
            type = getString(R.string.wechat);
        }else if (response.getType() == LoginResponse.LoginType.EMail){
            type = getString(R.string.email);
        }else if (response.getType() == LoginResponse.LoginType.Phone){
            type = getString(R.string.phone);
        }

        String tvTipStr = tvTip.getText().toString();
        // String.replace swaps every "xxx" occurrence. For example, with an EMail binding each
        // "xxx" becomes the R.string.email text.
        tvTipStr = tvTipStr.replace("xxx", type);
        tvTip.setText(tvTipStr);
    }
}
