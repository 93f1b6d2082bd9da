/*
 * Shows the status of a withdrawal just submitted. After binding the views and setting the toolbar
 * through BaseActivity's initToolbar, initView fills in a status time and an expected arrival
 * time. Both times come from the device clock when the screen is created. The return button goes
 * to HealthAccountActivity through navigateTo, and the toolbar back icon finishes the screen.
 */
package com.qualavia.healthcard.module_personal.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.DateUtils;

public class WithdrawDetailActivity extends BaseActivity {

    @BindView(R.id.iv_withdraw_one)
    ImageView ivWithdrawOne;
    @BindView(R.id.tv_status_time)
    TextView tvStatusTime;
    @BindView(R.id.iv_line_one)
    ImageView ivLineOne;
    @BindView(R.id.iv_withdraw_two)
    ImageView ivWithdrawTwo;
    @BindView(R.id.tv_status_two)
    TextView tvStatusTwo;
    @BindView(R.id.tv_array_time)
    TextView tvArrayTime;
    @BindView(R.id.iv_line_two)
    ImageView ivLineTwo;
    @BindView(R.id.iv_withdraw_three)
    ImageView ivWithdrawThree;
    @BindView(R.id.tv_status_three)
    TextView tvStatusThree;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.btn_return)
    Button btnReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_detail);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.title_account_withdraw), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The form that opened this screen has already finished itself, so back leads to
                // whatever was beneath that form.
                finish();
            }
        });
        initData();
        initView();
    }

    /**
     * 提现提示
     */
    public void initView() {
        // The clock is read once and reused, so the status time and the arrival estimate come from
        // the same instant.
        long mCurrentTime = System.currentTimeMillis();
        DateFormat mArrayTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        /*状态更新时间*/
        tvStatusTime.setText(DateUtils.format(new Date(mCurrentTime), mArrayTimeFormat));
        /*预计到账时间*/
        String mTimePrompt = getString(R.string.withdraw_time_prompt);
        // 7200000 ms is two hours, so a status time of 10:15 gives an arrival time of 12:15. When
        // the sum passes midnight, the date moves on to the next day.
        String mArrayTime = mArrayTimeFormat.format(new Date(mCurrentTime + 7200000L));
        // The formatted time is substituted into the withdraw_time_prompt resource by
        // String.format, so that string needs one string placeholder for the time to appear.
        tvArrayTime.setText(String.format(mTimePrompt, mArrayTime));
    }


    @OnClick(R.id.btn_return)
    public void onViewClicked() {
        navigateTo(HealthAccountActivity.class);
    }

    public void initData() {

    }
}
