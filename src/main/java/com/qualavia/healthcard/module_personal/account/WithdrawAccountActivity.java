/*
 * Hosts the withdraw form. onCreate inflates the layout and binds the annotated views through
 * ButterKnife. It then sets up a toolbar whose back icon closes the screen, and runs initData and
 * initView, which are both empty here. Tapping the withdraw button opens a PayPasswordDialog. Once
 * the dialog's listener reports a completed entry, the screen starts WithdrawDetailActivity and
 * finishes itself.
 */
package com.qualavia.healthcard.module_personal.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.baselibrary.keyboard.PayPasswordView;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;

import unnamed.PayPassword;
import unnamed.PayPasswordDialog;

public class WithdrawAccountActivity extends BaseActivity {

    @BindView(R.id.iv_withdraw)
    ImageView ivWithdraw;
    @BindView(R.id.tv_bank_type)
    TextView tvBankType;
    @BindView(R.id.tv_bank_prompt)
    TextView tvBankPrompt;
    @BindView(R.id.tv_withdraw_prompt)
    TextView tvWithdrawPrompt;
    @BindView(R.id.et_withdraw_number)
    EditText etWithdrawNumber;
    @BindView(R.id.tv_can_withdraw)
    TextView tvCanWithdraw;
    @BindView(R.id.tv_all_withdraw)
    TextView tvAllWithdraw;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_account);
        // ButterKnife.bind has to run after setContentView, because it looks up the bound views in
        // the layout that was just inflated.
        ButterKnife.bind(this);
        initToolbar();
        initData();
        initView();
    }

    private void initToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.tb_common);
        TextView mTvTitle = (TextView) findViewById(R.id.tv_common_title);
        ImageView mIvBack = (ImageView) findViewById(R.id.iv_back);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            // Both flags are off so that the layout's own title TextView and back ImageView
            // replace the action bar's title and up arrow.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mTvTitle.setText(getResources().getString(R.string.title_account_withdraw));
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 功能相关函数
     */
    public void initData() {

    }

    public void initView() {

    }

    @OnClick(R.id.btn_withdraw)
    public void onViewClicked() {
        // finish() follows startActivity, so this form leaves the back stack, and going back from
        // the detail screen skips it.
        new PayPasswordDialog(this, new PayPasswordView.PasswordListener() {
            @Override
            public void onPasswordComplete(PayPassword strPassword, String pd) {
                startActivity(new Intent(WithdrawAccountActivity.this, WithdrawDetailActivity.class));
                finish();
            }
        }).show();
    }
}
