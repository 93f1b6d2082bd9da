/*
 * Runs the family-authentication flow. A progress FlowFragment sits in one container and the step
 * fragments are stacked in another, with one step shown at a time. onCreate reads the auth type,
 * builds the toolbar and the first step, then adds the fragments. Steps report back through
 * onEventReceived. Event 1 shows the audit step and marks partial progress on the flow bar. Event
 * 2 opens FamilyMemberActivity and finishes this activity. fragmentManager is fetched lazily by
 * whichever add method runs first.
 */
package com.qualavia.healthcard.module_personal.family;

import android.content.Intent;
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
import com.qualavia.healthcard.module_login.common.FlowFragment;
import com.qualavia.healthcard.module_personal.userinfo.fragment.AuthFailureFragment;
import com.qualavia.healthcard.module_personal.userinfo.fragment.AuthSuccessFragment;

import java.util.ArrayList;
import java.util.List;

public class UploadFamilyActivity extends BaseActivity implements BaseFragment.FragmentCallback {


    private FragmentManager fragmentManager;
    FlowFragment flowFragment;


    AuthFailureFragment authFailureFragment;
    /**
     * This default is overwritten in onCreate by the intent extra, which is null when the extra is
     * absent.
     */
    String authType = "ACTIVITY_AUTH_BANK";

    /**
     * The list of step fragments that showStep hides as a group. authFailureFragment is not in it,
     * so hiding and showing steps never touches that fragment.
     */
    private List<BaseFragment> stepFragments;
    /**
     * 以下是流程
     */

    BaseFragment licenseFragment;
    BaseFragment familyAuditFragment;
    BaseFragment authSuccessFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the toolbar views plus the fl_upload_flow and fl_upload_step
        // containers used below.
        setContentView(R.layout.activity_upload_cert);
        authType = getIntent().getStringExtra("ACTIVITY_AUTH_TYPE");
        // Must run before initData, because initToolbar creates licenseFragment, which
        // addStepFragments adds and shows.
        initToolbar();
        initData();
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
        tvTitle.setText(getResources().getString(R.string.title_family_auth));
        // The license step is built with status 1. UploadFamilyFragment passes its status back to
        // onEventReceived after a successful submit, so that submit lands in case 1.
        licenseFragment = UploadFamilyFragment.newInstance(1);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 初始化数据
     */
    public void initData() {
        addFlowFragment();
        addStepFragments();
    }

    private void addFlowFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        flowFragment = FlowFragment.newInstance("FRAGMENT_FLOW_UPLOADCERT");
        // The progress fragment lives in its own container, so switching steps in fl_upload_step
        // never hides it.
        fragmentManager.beginTransaction().add(R.id.fl_upload_flow, flowFragment).commit();
    }


    private void addStepFragments() {
        stepFragments = new ArrayList<>();//步骤容器
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // This runs on the same transaction before the new steps are added, so both changes commit
        // together.
        removeRestoredFragments(ft);
        // Status 2 matches the case 2 branch of onEventReceived. No case handles 4129, so an event
        // with that value would leave the screen unchanged.
        familyAuditFragment = FamilySubAuditFragment.newInstance(2);
        authSuccessFragment = AuthSuccessFragment.newInstance(4129);
        authFailureFragment = new AuthFailureFragment();

        stepFragments.add(licenseFragment);
        stepFragments.add(familyAuditFragment);
        stepFragments.add(authSuccessFragment);
        // Every step is added and hidden first, and then the license step alone is shown in the
        // same commit. As a result, only that step is visible at the start.
        for (BaseFragment fragment : stepFragments) {//添加
            ft.add(R.id.fl_upload_step, fragment);
            ft.hide(fragment);
        }
        ft.show(licenseFragment).commit();
    }

    private void hideAllSteps(FragmentTransaction ft) {
        for (BaseFragment fragment : stepFragments) {
            ft.hide(fragment);
        }
    }

    /**
     * Hides every listed step and shows the requested one in a single transaction, so callers need
     * not know which step was visible before.
     */
    private void showStep(BaseFragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideAllSteps(ft);
        ft.show(fragment);
        ft.commit();
    }


    @Override
    public void onEventReceived(int event) {
        switch (event) {
            case 1://上传证件
                showStep(familyAuditFragment);
                flowFragment.setPartialProgress();
                break;
            case 2://家人审核
                // finish follows startActivity so that going back from the member screen does not
                // return to this flow.
                startActivity(new Intent(UploadFamilyActivity.this, FamilyMemberActivity.class));
                finish();
                break;    
        }
    }

    public void initView() {
   }
}
