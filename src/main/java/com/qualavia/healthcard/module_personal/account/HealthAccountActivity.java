/*
 * Shows the health account screen and sends its three entries elsewhere: recharge opens
 * RechargeAccountActivity, withdraw opens WithdrawAccountActivity, and the detail text opens
 * WebViewActivity on the expenses page. All wiring happens in initData through direct view
 * lookups, and the back icon simply closes the activity.
 */
package com.qualavia.healthcard.module_personal.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.module_personal.WebViewActivity;

/**
 * 功能：健康账户主界面
 */

public class HealthAccountActivity extends BaseActivity {

    TextView accountNumberView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_account);
        initData();
        initView();
    }

    /**
     * Must run after setContentView, because every findViewById here reads the layout set in
     * onCreate.
     */
    public void initData() {
        accountNumberView = (TextView) findViewById(R.id.tv_account_number);
        ImageView backIcon = findViewById(R.id.iv_account_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RelativeLayout layoutRecharge = findViewById(R.id.layout_recharge);
        RelativeLayout layoutWithdraw = findViewById(R.id.layout_withdraw);
        layoutRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthAccountActivity.this, RechargeAccountActivity.class);
                startActivity(intent);
            }
        });

        layoutWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthAccountActivity.this, WithdrawAccountActivity.class);
                startActivity(intent);
            }
        });

        TextView detailView = findViewById(R.id.tv_account_detail);
        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HealthAccountActivity.this, WebViewActivity.class);
                // This exact address matches a case in WebViewActivity.initToolbar, which gives
                // the page its expense record title; the extra key must equal the one
                // WebViewActivity reads.
                intent.putExtra("ACTIVITY_WEBVIEW_URL", "https://www.webapp.example/expenses.html#/");
                startActivity(intent);
            }
        });
    }

    public void initView() {

    }
}
