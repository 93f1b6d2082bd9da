/*
 * Runs a bank-card authentication flow in one container by switching among four fragments with
 * show and hide. On first creation, all four are added and hidden, and then the add page is shown.
 * After recreation, they are found again by class-name tag instead. Fragments report progress
 * through onEventReceived, which shows the next page and updates step. Back walks step down until
 * the start or the finished state, which closes the activity. The BANK_ADD_TYPE extra picks the
 * title and the value passed to the success fragment.
 */
package com.qualavia.healthcard.module_personal.userinfo;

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
import com.qualavia.healthcard.module_personal.userinfo.fragment.BankCheckFragment;
import com.qualavia.healthcard.module_personal.userinfo.fragment.BankVerifiedFragment;

import java.util.ArrayList;
import java.util.List;

public class BankCardAuthActivity extends BaseActivity implements BaseFragment.FragmentCallback {

    /**
     * These hold either newly created fragments or the instances found by tag after recreation.
     */
    AuthSuccessFragment authSuccessFragment;
    BankVerifiedFragment bankVerifiedFragment;
    BankCheckFragment bankCheckFragment;
    BankAddFragment bankAddFragment;
    private FragmentManager fragmentManager;
    /**
     * The list order (add, verified, success, check) is not the step order. The list is used only
     * to add or hide every fragment.
     */
    private List<BaseFragment> fragments;
    /**
     * Steps 1 to 3 map to the add, verified and check pages. 4096 means the success page is
     * showing.
     */
    int step;
    String addType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_auth);
        addType = getIntent().getStringExtra("BANK_ADD_TYPE");
        // A missing or empty extra falls back to auth mode. This also keeps the later string
        // switches from receiving null.
        if (TextUtils.isEmpty(addType)) {
            addType = "BANK_TYPE_AUTH";
        }

        // initTitleBar and initData both need addType. initView then sets step to 1.
        initTitleBar();
        initData();
        initView();
        // This runs after initView, so a saved step replaces the 1. A bundle without the key still
        // yields 1.
        if (savedInstanceState != null) {
            step = savedInstanceState.getInt("step", 1);
        }
    }

    private void initTitleBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_common);
        TextView textView = (TextView) findViewById(R.id.tv_common_title);
        ImageView imageView = (ImageView) findViewById(R.id.iv_back);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Any addType other than these two leaves the title text as inflated.
        switch (addType) {
            case "BANK_TYPE_AUTH":
                textView.setText(getResources().getString(R.string.title_add_bankcard));
                break;
            case "BANK_TYPE_LIST":
                textView.setText(getResources().getString(R.string.bank_button_add));
                break;
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void initData() {
        // The manager is fetched only once and reused.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // The list is rebuilt on every call, so it holds exactly the four fragments from this
        // addFragments run.
        fragments = new ArrayList<>();
        addFragments();
    }

    private void addFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragments restored after recreation are reused instead of being added again.
        bankAddFragment = (BankAddFragment) fragmentManager.findFragmentByTag(BankAddFragment.class.getName());
        // Finding the add fragment is taken to mean all four fragments were restored together.
        boolean restored = bankAddFragment != null;
        if (restored) {
            bankVerifiedFragment = (BankVerifiedFragment) fragmentManager.findFragmentByTag(BankVerifiedFragment.class.getName());
            bankCheckFragment = (BankCheckFragment) fragmentManager.findFragmentByTag(BankCheckFragment.class.getName());
            authSuccessFragment = (AuthSuccessFragment) fragmentManager.findFragmentByTag(AuthSuccessFragment.class.getName());
        } else {
            bankAddFragment = BankAddFragment.newInstance(addType, 1);
            bankVerifiedFragment = BankVerifiedFragment.newInstance(2);
            bankCheckFragment = BankCheckFragment.newInstance(3);
            switch (addType) {
                case "BANK_TYPE_AUTH":
                    // Auth mode passes 4100 to the success fragment and list mode passes 4101.
                    authSuccessFragment = AuthSuccessFragment.newInstance(4100);
                    break;
                case "BANK_TYPE_LIST":
                    authSuccessFragment = AuthSuccessFragment.newInstance(4101);
                    break;
            }
        }
        fragments.add(bankAddFragment);
        fragments.add(bankVerifiedFragment);
        fragments.add(authSuccessFragment);
        fragments.add(bankCheckFragment);
        // Restored fragments are already attached to the manager, so they are not added a second
        // time.
        if (restored) {
            return;
        }

        for (BaseFragment fragment : fragments) {
            // Each tag is the class name, which is what findFragmentByTag looks for after
            // recreation.
            transaction.add(R.id.fl_add_bankcard, fragment, fragment.getClass().getName());
            transaction.hide(fragment);
        }
        // Everything is hidden and only the add page is shown, all in one transaction, so the
        // first screen is step 1.
        transaction.show(bankAddFragment).commit();
    }

    public void initView() {
        step = 1;
    }


    /**
     * Steps outside 1 to 3 do nothing here. The success page is shown only through event 3.
     */
    public void showFragmentForStep(int step) {
        switch (step) {
            case 1:
                showFragment(bankAddFragment);
                break;
            case 2:
                showFragment(bankVerifiedFragment);
                break;
            case 3:
                showFragment(bankCheckFragment);
                break;
        }
    }

    public void goToPreviousStep() {
        // Example: at step 3, back lowers step to 2 and shows the verified page. At 1 or 4096,
        // back finishes the activity.
        if (step == 1 || step == 4096) {
            finish();
        } else {
            step--;
            showFragmentForStep(step);
        }
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        for (BaseFragment fragment : fragments) {
            transaction.hide(fragment);
        }
    }

    /**
     * Hiding every fragment and showing one in the same commit ensures that only the chosen
     * fragment is visible.
     */
    private void showFragment(BaseFragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        transaction.show(fragment);
        transaction.commit();
    }

    @Override
    public void onEventReceived(int event) {
        // Events 1 and 2 advance the step. Event 3 shows the success page and marks the flow
        // finished with step 4096, so back leaves the activity.
        switch (event) {
            case 1:
                // Each event shows its page first and then records the matching step, so
                // goToPreviousStep can walk back from it.
                showFragment(bankVerifiedFragment);
                step = 2;
                break;
            case 2:
                showFragment(bankCheckFragment);
                step = 3;
                break;
            case 3:
                showFragment(authSuccessFragment);
                step = 4096;
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The step is saved so onCreate can restore it after recreation.
        outState.putInt("step", step);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the step logic instead of the default handling, so it closes the
        // activity only at step 1 or 4096.
        goToPreviousStep();
    }
}
