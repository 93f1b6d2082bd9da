/*
 * Runs the account-recovery flow as three step fragments under a progress header, chosen by the
 * "GETBACK_KEY" intent extra. initData picks the title, the progress fragment and the step
 * fragments, and initView adds every step to one container with only the first visible. Each step
 * reports completion through onEventReceived with its step number, which reveals the next step and
 * advances the header. After the third step it hides all steps and the header and shows a result
 * page. The fragmentManager field is filled lazily and shared by every transaction helper.
 */
package com.qualavia.healthcard.module_login.getback;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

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

public class GetBackContentActivity extends BaseActivity implements BaseFragment.FragmentCallback {

    /**
     * These constants serve both as the step number handed to each step fragment and as the status
     * that onEventReceived switches on. So a fragment created with TWO moves the flow to the third
     * step when it reports.
     */
    private static final int ONE = 1;
    private static final int TWO = 2;
    private static final int THREE = 3;
    String getbackType;
    /**
     * 记录当前第几步
     */
    int currentStep = 1;
    String title;
    private FragmentManager fragmentManager;
    private List<BaseFragment> stepFragments;
    FlowFragment flowFragment;
    BaseFragment firstStepFragment, secondStepFragment, thirdStepFragment, fourthStepFragment, resultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getback_content);
        getbackType = getIntent().getExtras().getString("GETBACK_KEY");
        // Must run before initView(), which adds the fragments created here.
        initData();
        initView();
    }

    public void initData() {
        // Each case assigns the title, the progress fragment and all three step slots. Only the
        // upload case ends with UploadLicenseFragment, whose completion leads to the audit page in
        // onEventReceived.
        switch (getbackType) {
            case "GETBACK_TYPE_NAME":
                title = getString(R.string.title_getback_byname);
                flowFragment = FlowFragment.newInstance("FRAGMENT_FLOW_AUTHNAME");
                firstStepFragment = InputIDFragment.newInstance("IDCARD_TYPE_UPLOAD", ONE);
                secondStepFragment = FaceDetectFragment.newInstance(TWO);
                thirdStepFragment = ResetPwdFragment.newInstance("RESET_TYPE_GETBACK", THREE);
                break;
            case "GETBACK_TYPE_PHONE":
                title = getString(R.string.title_getback_byphone);
                flowFragment = FlowFragment.newInstance("FRAGMENT_FLOW_AUTHPHONE");
                firstStepFragment = PhoneVerifyFragment.newInstance(
                        "2", ONE);
                secondStepFragment = InputIDFragment.newInstance("RESET_TYPE_GETBACK", TWO);
                thirdStepFragment = ResetPwdFragment.newInstance("RESET_TYPE_GETBACK", THREE);
                break;
            case "GETBACK_TYPE_UPLOAD":
                title = getString(R.string.title_getback_byupload);
                // The upload path shows its notice before any step appears: once the new phone
                // number is changed it is bound to the account, the old number stops working, and
                // the audit result goes to the new number.
                LoadingDialog2.showMessage(this, "更换新手机号成功后，新手机号将与您的账号绑定，" +
                        "原手机号将无法使用，审核结果将发送到您的新手机号");
                flowFragment = FlowFragment.newInstance("FRAGMENT_FLOW_AUTHUPLOAD");
                firstStepFragment = PhoneVerifyFragment.newInstance(
                        "3", ONE);
                secondStepFragment = InputIDFragment.newInstance("IDCARD_TYPE_UPLOAD", TWO);
                thirdStepFragment = UploadLicenseFragment.newInstance(THREE);
        }
        // The toolbar's back action asks for confirmation and finishes only on confirm, unlike the
        // hardware back key handled in onBackPressed.
        initToolbar(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog2.showConfirmDialog(GetBackContentActivity.this, "确定要退出吗？", "确定", "取消", new VerifiedDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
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
     * 添加每一步的Fragment，然后显示第一步（隐藏其他步骤），避免每次点击下一步时都添加到fragmentManager。
     */
    private void addStepFragments() {
        stepFragments = new ArrayList<>();
        if (fragmentManager == null)
            fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // removeRestoredFragments works on the same transaction, so whatever it queues commits
        // together with the adds below.
        removeRestoredFragments(transaction);
        stepFragments.add(firstStepFragment);
        stepFragments.add(secondStepFragment);
        stepFragments.add(thirdStepFragment);
        // A fourth step is added only when that slot is non-null; initData fills just three slots.
        if (fourthStepFragment != null)
            stepFragments.add(fourthStepFragment);
        for (BaseFragment stepFragment : stepFragments) {
            transaction.add(R.id.fl_getback_step, stepFragment);
            transaction.hide(stepFragment);
        }
        // This show overrides the hide queued for the first step in the loop, because operations
        // in one transaction apply in order.
        transaction.show(firstStepFragment).commit();
    }

    /**
     * 添加步骤进度显示
     */
    private void addFlowFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        fragmentManager.beginTransaction().add(R.id.fl_getback_flow, flowFragment).commit();
    }

    /**
     * 完成最后一步，显示是否成功的结果页面
     */
    private void showResultFragment(BaseFragment fragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllSteps(transaction);
        // The progress header is hidden at once on its container view, not through the
        // transaction.
        findViewById(R.id.fl_getback_flow).setVisibility(View.GONE);
        // The result page is added over the hidden steps in the same container instead of
        // replacing them, so stepFragments still holds every step.
        transaction.add(R.id.fl_getback_step, fragment).commit();
    }

    @Override
    public void onEventReceived(int status) {
        // Example: in the phone flow PhoneVerifyFragment reports 1, so InputIDFragment is shown
        // and the header moves to partial progress. InputIDFragment then reports 2, which reveals
        // ResetPwdFragment with full progress.
        switch (status) {
            case ONE:
                showStep(secondStepFragment);
                flowFragment.setPartialProgress();
                currentStep = TWO;
                break;
            case TWO:
                showStep(thirdStepFragment);
                flowFragment.setFullProgress();
                currentStep = THREE;
                break;
            case THREE:
                // The upload flow ends on an audit-pending page built with THREE, and the other
                // flows end on the shared success page. Both hide the back button before the
                // result page is added.
                if (getbackType.equals("GETBACK_TYPE_UPLOAD")) {
                    resultFragment = SubAuditFragment.newInstance(THREE);
                    hideBackButton();
                } else {
                    hideBackButton();
                    resultFragment = SuccessFragment.newInstance("FRAGMENT_SUCCESS_GETBACK");
                }
                showResultFragment(resultFragment);
                // currentStep leaves the 1-to-3 step range once the result page is shown.
                currentStep = 4096;
                break;
            default:
                break;
        }
    }

    private void hideAllSteps(FragmentTransaction transaction) {
        for (BaseFragment stepFragment : stepFragments) {
            transaction.hide(stepFragment);
        }
    }

    private void showStep(BaseFragment stepFragment) {
        // Uses fragmentManager without the lazy null check, so it relies on initView having run
        // first.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllSteps(transaction);
        transaction.show(stepFragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Steps are switched by hide and show with no back-stack entries, so the hardware back key
        // leaves the whole flow at once, with no confirmation and no return to an earlier step.
        super.onBackPressed();
        finish();
    }
}
