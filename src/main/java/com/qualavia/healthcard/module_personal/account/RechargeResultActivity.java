/*
 * Shows the outcome of a recharge by adding a success fragment and a failure fragment to one
 * container and revealing only one of them. The outcome comes from the integer extra
 * ACTIVITY_RECHARGE_KEY, which onCreate reads before initData uses it.
 */
package com.qualavia.healthcard.module_personal.account;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RechargeResultActivity extends BaseActivity {

    private FragmentManager fragmentManager;

    private List<BaseFragment> fragments;

    RechargeSuccessFragment successFragment;
    RechargeFailureFragment failureFragment;

    int resultType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_result);
        // Without the extra, the default 4146 applies; it is not the success value, so the failure
        // fragment is shown.
        resultType = getIntent().getIntExtra("ACTIVITY_RECHARGE_KEY", 4146);
        initToolbar();
        // On recreation, the fragment manager restores the fragments added earlier, so adding them
        // again would stack a second pair in the container; in that case successFragment and
        // failureFragment stay null.
        if (savedInstanceState == null) {
            initData();
        }
        initView();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tb_common);
        TextView tvTitle = findViewById(R.id.tv_common_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        tvTitle.setText(getResources().getString(R.string.title_recharge_result));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initData() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        fragments = new ArrayList<>();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        successFragment = new RechargeSuccessFragment();
        failureFragment = new RechargeFailureFragment();
        fragments.add(successFragment);
        fragments.add(failureFragment);

        // Each fragment is added hidden first, so exactly one is visible after the show below, and
        // the whole change is committed in one transaction.
        for (BaseFragment fragment : fragments) {
            transaction.add(R.id.fl_recharge_result, fragment);
            transaction.hide(fragment);
        }

        // 4145 marks a successful recharge
        if (resultType == 4145) {
            transaction.show(successFragment).commit();
        } else {
            transaction.show(failureFragment).commit();
        }
    }

    public void initView() {

    }
}
