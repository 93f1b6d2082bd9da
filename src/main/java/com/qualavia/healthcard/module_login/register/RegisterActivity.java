/*
 * Runs a three-step registration wizard. A progress-strip fragment sits in one container, and the
 * phone, ID and password step fragments are stacked hidden in a second container, with only the
 * current step shown. Each step reports completion through onEventReceived with its own step
 * number. The activity then hides all steps, shows the next one and advances the strip; after step
 * 3 it adds a success fragment and hides the strip. On recreation from saved state the fragment
 * manager has already re-added the fragments, so the activity only looks them up again instead of
 * creating new ones.
 */
package com.qualavia.healthcard.module_login.register;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.module_login.common.FlowFragment;
import com.qualavia.healthcard.module_login.common.SuccessFragment;
import com.qualavia.healthcard.module_login.register.fragment.InputIDFragment;
import com.qualavia.healthcard.module_login.register.fragment.PhoneVerifyFragment;
import com.qualavia.healthcard.module_login.register.fragment.ResetPwdFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingDialog2;
import unnamed.VerifiedDialog;

public class RegisterActivity extends BaseActivity implements BaseFragment.FragmentCallback {

    /**
     * Set lazily by whichever of addFlowFragment, addStepFragments or bindRestoredFragments runs
     * first; showStep uses it without a null check, relying on one of those having run.
     */
    private FragmentManager fragmentManager;
    BaseFragment phoneVerifyFragment;
    BaseFragment inputIdFragment;
    BaseFragment resetPwdFragment;
    SuccessFragment successFragment;
    FlowFragment flowFragment;
    /**
     * Holds 2 after the phone step, 3 after the ID step, and 4096 once the success screen is
     * shown.
     */
    int currentStep = 1;
    /**
     * The three step fragments in order. hideAllSteps iterates this list, so the flow and success
     * fragments are kept out of it.
     */
    private List<BaseFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initData();
        // Only a fresh start adds fragments; after recreation the manager already holds the
        // restored ones, and adding again would stack duplicates in the same containers.
        if (savedInstanceState == null) {
            initView();
        } else {
            bindRestoredFragments();
        }
    }

    private void bindRestoredFragments() {
        fragmentManager = getSupportFragmentManager();
        // Matches restored fragments by class rather than by tag, so each field gets the instance
        // of its type; a step that is not found leaves its field null.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof FlowFragment) {
                flowFragment = (FlowFragment) fragment;
            } else if (fragment instanceof SuccessFragment) {
                successFragment = (SuccessFragment) fragment;
            } else if (fragment instanceof PhoneVerifyFragment) {
                phoneVerifyFragment = (BaseFragment) fragment;
            } else if (fragment instanceof InputIDFragment) {
                inputIdFragment = (BaseFragment) fragment;
            } else if (fragment instanceof ResetPwdFragment) {
                resetPwdFragment = (BaseFragment) fragment;
            }
        }
        // Rebuilt in the same order as in addStepFragments so that hideAllSteps covers every step.
        fragments = new ArrayList<>();
        fragments.add(phoneVerifyFragment);
        fragments.add(inputIdFragment);
        fragments.add(resetPwdFragment);
    }


    public void initData() {
        initToolbar(getResources().getString(R.string.title_user_register), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation ("Are you sure you want to exit?") and finishes the
                // activity only on confirm; cancelling leaves the wizard where it was.
                LoadingDialog2.showConfirmDialog(RegisterActivity.this, "确定要退出吗？", "确定", "取消", new VerifiedDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        RegisterActivity.this.finish();
                    }
                });
            }
        });
    }

    public void initView() {
        addFlowFragment();
        addStepFragments();
    }

    /**
     * Adds all three steps to the same container in one transaction, each hidden, then shows the
     * phone step. Later step changes only toggle visibility, so each step keeps its views and
     * typed input.
     */
    private void addStepFragments() {
        fragments = new ArrayList<>();
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The int becomes the fragment's flowStep, which it passes back to onEventReceived when it
        // finishes; the string selects the fragment's mode.
        phoneVerifyFragment = PhoneVerifyFragment.newInstance("0", 1);
        inputIdFragment = InputIDFragment.newInstance("RESET_TYPE_REGISTER", 2);
        resetPwdFragment = ResetPwdFragment.newInstance("RESET_TYPE_REGISTER", 3);

        fragments.add(phoneVerifyFragment);
        fragments.add(inputIdFragment);
        fragments.add(resetPwdFragment);


        for (BaseFragment fragment : fragments) {
            transaction.add(R.id.fl_register_step, fragment);
            transaction.hide(fragment);
        }

        transaction.show(phoneVerifyFragment).commit();
    }

    private void addFlowFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        flowFragment = FlowFragment.newInstance("FRAGMENT_FLOW_REGISTER");
        transaction.add(R.id.fl_register_flow, flowFragment).commit();
    }

    /**
     * Ends the flow: hides every step, the progress container and the back button, then adds the
     * success fragment in the step container within the same transaction.
     */
    private void showSuccess() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        hideAllSteps(transaction);
        FrameLayout flFlow = findViewById(R.id.fl_register_flow);
        flFlow.setVisibility(View.GONE);
        hideBackButton();

        successFragment = SuccessFragment.newInstance("FRAGMENT_SUCCESS_REGISTER");
        transaction.add(R.id.fl_register_step, successFragment).commit();
    }

    @Override
    public void onEventReceived(int nextStep) {
        // nextStep is the finishing fragment's own step number. For example, the phone step was
        // built with 1, so on success it calls onEventReceived(1): the ID step is shown, the strip
        // goes to partial progress and currentStep becomes 2. Values other than 1 to 3 are
        // ignored.
        switch (nextStep) {
            case 1:
                showStep(inputIdFragment);
                flowFragment.setPartialProgress();
                currentStep = 2;
                break;
            case 2:
                showStep(resetPwdFragment);
                flowFragment.setFullProgress();
                currentStep = 3;
                break;
            case 3:
                showSuccess();
                currentStep = 4096;
                break;
            default:
                break;
        }

    }

    /**
     * Only queues hide operations on the caller's transaction; the caller must commit it.
     */
    private void hideAllSteps(FragmentTransaction transaction) {
        for (BaseFragment fragment : fragments) {
            transaction.hide(fragment);
        }
    }

    /**
     * Hides every step before showing the target, so exactly one step is visible after the commit
     * whatever was shown before.
     */
    private void showStep(BaseFragment baseFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllSteps(transaction);
        transaction.show(baseFragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish after the base handling makes back leave the whole wizard rather than return to a
        // previous step.
        finish();
    }

}
