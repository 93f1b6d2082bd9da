/*
 * Runs a multi-step add-bank-card flow inside one container. Four fragments are created, added and
 * hidden in a single transaction, and then only the first is shown. A fragment advances the flow
 * by calling onEventReceived through FragmentCallback with its own step number; the activity then
 * shows the next fragment and updates step. Back presses and the toolbar back icon both go through
 * goBack, which moves one step back or finishes. The BANK_ADD_TYPE extra picks both the toolbar
 * title and the code given to the success fragment.
 */
package com.qualavia.healthcard.module_personal.bank;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.module_personal.userinfo.fragment.AuthSuccessFragment;
import com.qualavia.healthcard.module_personal.userinfo.fragment.BankAddFragment;

import java.util.ArrayList;
import java.util.List;

public class BankAddActivity extends BaseActivity implements BaseFragment.FragmentCallback {
    String bankAddType;

    BankAddFragment bankAddFragment;
    BankAddVerifiedFragment bankAddVerifiedFragment;
    BankAddCheckFragment bankAddCheckFragment;
    AuthSuccessFragment authSuccessFragment;
    /**
     * Shared position in the flow: 1, 2 or 3 for the form fragments, and 4096 once the success
     * fragment is showing. onEventReceived writes it, and goBack reads and decrements it.
     */
    int step;

    private FragmentManager fragmentManager;
    private List<BaseFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_auth);
        bankAddType = getIntent().getStringExtra("BANK_ADD_TYPE");
        // An absent or empty extra falls back to BANK_TYPE_AUTH, so the string switches below
        // never receive null, which would throw.
        if (TextUtils.isEmpty(bankAddType)) {
            bankAddType = "BANK_TYPE_AUTH";
        }
        initToolbar();
        initData();
        initView();
    }

    /**
     * Toolbar初始化
     */
    private void initToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.tb_common);
        TextView mTvTitle = (TextView) findViewById(R.id.tv_common_title);
        ImageView mIvBack = (ImageView) findViewById(R.id.iv_back);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // A type matching neither case leaves the title as the layout sets it.
        switch (bankAddType) {
            case "BANK_TYPE_AUTH":
                mTvTitle.setText(getResources().getString(R.string.title_add_bankcard));
                break;
            case "BANK_TYPE_LIST":
                mTvTitle.setText(getResources().getString(R.string.bank_button_add));
                break;
            default:
                break;
        }
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * 功能相关函数
     */
    public void initData() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        fragments = new ArrayList<>();
        addFragments();
    }

    /**
     * 添加Fragments到集合
     */
    private void addFragments() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        removeRestoredFragments(fragmentTransaction);
        // 【步骤】步骤Fragments
        bankAddFragment = BankAddFragment.newInstance(bankAddType, 1);
        bankAddVerifiedFragment = BankAddVerifiedFragment.newInstance(2);
        bankAddCheckFragment = BankAddCheckFragment.newInstance(3);

        // 【认证】认证结果Fragments
        switch (bankAddType) {
            // The success fragment gets a different code for each flow type; any other type leaves
            // authSuccessFragment null.
            case "BANK_TYPE_AUTH":
                authSuccessFragment = AuthSuccessFragment.newInstance(4100);
                break;
            case "BANK_TYPE_LIST":
                authSuccessFragment = AuthSuccessFragment.newInstance(4101);
                break;
            default:
                break;
        }

        // List order is not step order (the success fragment is third and the check fragment
        // fourth). Display is always chosen by field reference, so the order only affects the
        // order in which fragments are added.
        fragments.add(bankAddFragment);
        fragments.add(bankAddVerifiedFragment);
        fragments.add(authSuccessFragment);
        fragments.add(bankAddCheckFragment);

        for (BaseFragment fragment : fragments) {
            fragmentTransaction.add(R.id.fl_add_bankcard, fragment);
            fragmentTransaction.hide(fragment);
        }
        // Every fragment stays added and merely hidden for the whole flow, so each keeps its views
        // and input while the user steps back and forth.
        fragmentTransaction.show(bankAddFragment).commit();
    }

    public void initView() {
        // Starts at step 1, matching bankAddFragment, the fragment shown by addFragments.
        step = 1;
    }

    public void showStep(int step) {
        switch (step) {
            case 1:
                showFragment(bankAddFragment);
                break;
            case 2:
                showFragment(bankAddVerifiedFragment);
                break;
            case 3:
                showFragment(bankAddCheckFragment);
                break;
            default:
                break;
        }
    }

    public void goBack() {
        // Back from step 1 or from the success screen (4096) closes the activity. From step 2 or 3
        // it moves back one step; for example, step 3 becomes 2 and the verified fragment is shown
        // again.
        if (step == 1 || step == 4096) {
            finish();
        } else {
            --step;
            showStep(step);
        }
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        for (BaseFragment fragment : fragments) {
            transaction.hide(fragment);
        }
    }

    /**
     * Each switch is its own transaction that hides all four fragments and shows one, so exactly
     * one is visible after the commit.
     */
    private void showFragment(BaseFragment targetFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        transaction.show(targetFragment);
        transaction.commit();
    }

    @Override
    public void onEventReceived(int eventCode) {
        // eventCode is the step that has just finished, and step becomes the step now shown;
        // unknown codes change nothing.
        switch (eventCode) {
            case 1:
                showFragment(bankAddVerifiedFragment);
                step = 2;
                break;
            case 2:
                showFragment(bankAddCheckFragment);
                step = 3;
                break;
            case 3:
                showFragment(authSuccessFragment);
                // The success screen is marked with 4096 rather than 4. goBack treats that value
                // like step 1, and showStep has no case for it.
                step = 4096;
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
