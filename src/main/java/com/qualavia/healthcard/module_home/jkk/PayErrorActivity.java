/*
 * Shows a payment failure message taken from the "msg" extra and offers two actions. OK opens
 * MainActivity and closes this screen. The help phone link asks for confirmation and then opens
 * the dialer with the support number filled in. onCreate calls initData, which does nothing, and
 * then initView.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.MainActivity;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;

import unnamed.LoadingDialog2;
import unnamed.VerifiedDialog;

public class PayErrorActivity extends BaseActivity {

    @BindView(R.id.tv_msg)
    TextView tvMsg;

    @Override
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_error);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    public void initView() {
        // If the extra is missing, the text view is given null and shows no text.
        tvMsg.setText(getIntent().getStringExtra("msg"));
    }

    @OnClick({R.id.btn_ok, R.id.tv_help_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                navigateTo(MainActivity.class);
                finish();
                break;
            case R.id.tv_help_phone:
                // The dialer opens only from the dialog's confirm callback; cancelling does
                // nothing.
                LoadingDialog2.showConfirmDialog(PayErrorActivity.this, "是否拨打客服电话：4000000000", "确定", "取消", new VerifiedDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call itself.
                        intent.setAction("android.intent.action.DIAL");
                        intent.setData(Uri.parse("tel:4000000000"));
                        startActivity(intent);
                    }
                });
                break;
        }
    }
}
