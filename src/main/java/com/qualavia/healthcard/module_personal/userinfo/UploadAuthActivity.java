/*
 * Runs an upload step flow in two containers: a FlowFragment progress view in fl_upload_flow, and
 * three step fragments stacked in fl_upload_step with only one shown at a time. onCreate reads the
 * auth type extra, then initViews creates the upload step before initData adds the progress view
 * and the steps. Step fragments report back through onEventReceived: code 1 switches to the audit
 * step and advances the progress view, and code 2 opens MainActivity and closes this screen. After
 * recreation, fragments the FragmentManager already holds are found by id or tag and reused.
 */
package com.qualavia.healthcard.module_personal.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualavia.healthcard.MainActivity;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.module_login.common.FlowFragment;
import com.qualavia.healthcard.module_personal.userinfo.fragment.AuthFailureFragment;
import com.qualavia.healthcard.module_personal.userinfo.fragment.AuthSubAuditFragment;
import com.qualavia.healthcard.module_personal.userinfo.fragment.AuthSuccessFragment;
import com.qualavia.healthcard.module_personal.userinfo.fragment.UploadAuthFragment;

import java.util.ArrayList;
import java.util.List;

public class UploadAuthActivity extends BaseActivity implements BaseFragment.FragmentCallback {

    /**
     * The first three fields are the step fragments, tagged upload_step_0 to upload_step_2 by
     * their position in the list; after recreation they are reassigned from the FragmentManager
     * rather than kept from initViews.
     */
    BaseFragment uploadFragment;
    BaseFragment auditFragment;
    BaseFragment successFragment;
    AuthFailureFragment failureFragment;
    FlowFragment flowFragment;

    /**
     * onCreate replaces this initializer with the ACTIVITY_AUTH_TYPE extra; getStringExtra returns
     * null when the extra is absent, so the initial value does not survive in that case.
     */
    String authType = "ACTIVITY_AUTH_BANK";

    private FragmentManager fragmentManager;
    /**
     * List order decides each step's tag index and the set that hideAllFragments hides.
     */
    private List<BaseFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_cert);
        authType = getIntent().getStringExtra("ACTIVITY_AUTH_TYPE");
        // initViews must run before initData, because it creates uploadFragment, which
        // setupStepFragments adds to the list and shows.
        initViews();
        initData();
        initView();
    }

    /**
     * Besides the toolbar setup, this creates a fresh upload step on every onCreate;
     * setupStepFragments swaps it for the restored instance when one exists.
     */
    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_common);
        TextView tvTitle = (TextView) findViewById(R.id.tv_common_title);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        // Setup custom toolbar
        setSupportActionBar(toolbar);

        // getSupportActionBar can return null, so the display flags are set only when an action
        // bar is present.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        tvTitle.setText(getResources().getString(R.string.title_upload_cert));
        uploadFragment = UploadAuthFragment.newInstance(1);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initData() {

        addFlowFragment();
        setupStepFragments();
    }

    private void addFlowFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // Reuse the flow fragment restored with the activity instead of adding a second one
        if (fragmentManager.findFragmentById(R.id.fl_upload_flow) instanceof FlowFragment) {
            flowFragment = (FlowFragment) fragmentManager.findFragmentById(R.id.fl_upload_flow);
            return;
        }
        // Add flow cycle fragment to show step progress
        flowFragment = FlowFragment.newInstance("FRAGMENT_FLOW_UPLOADCERT");
        // commit is asynchronous, but flowFragment is assigned before it, so onEventReceived can
        // call it once the transaction has run.
        fragmentManager.beginTransaction()
                .add(R.id.fl_upload_flow, flowFragment)
                .commit();
    }

    /**
     * Builds the step list and either adopts the restored fragments or adds new ones in a single
     * transaction; lookups and adds both use the "upload_step_" + index tags.
     */
    private void setupStepFragments() {
        fragments = new ArrayList<>();

        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Reuse the step fragments restored with the activity, keeping their shown/hidden state
        if (fragmentManager.findFragmentByTag("upload_step_0") != null) {
            uploadFragment = (BaseFragment) fragmentManager.findFragmentByTag("upload_step_0");
            auditFragment = (BaseFragment) fragmentManager.findFragmentByTag("upload_step_1");
            successFragment = (BaseFragment) fragmentManager.findFragmentByTag("upload_step_2");
            failureFragment = new AuthFailureFragment();
            fragments.add(uploadFragment);
            fragments.add(auditFragment);
            fragments.add(successFragment);
            return;
        }
        // The argument 2 is what the audit step's button later sends to onEventReceived, which
        // opens MainActivity.
        auditFragment = AuthSubAuditFragment.newInstance(2);
        // 4129 selects the first case of AuthSuccessFragment.updateViewsByStatus.
        successFragment = AuthSuccessFragment.newInstance(4129);
        failureFragment = new AuthFailureFragment();
        // Add fragments for every steps
        fragments.add(uploadFragment);
        fragments.add(auditFragment);
        fragments.add(successFragment);

        for(BaseFragment fragment : fragments) {
            // indexOf gives 0, 1 and 2 for the three distinct fragments, which yields exactly the
            // tags looked up in the restore branch.
            ft.add(R.id.fl_upload_step, fragment, "upload_step_" + fragments.indexOf(fragment));
            ft.hide(fragment);
        }
        // Show upload certification fragment by default
        ft.show(uploadFragment).commit();
    }

    /**
     * Only adds hide operations to the caller's transaction; the caller commits it.
     */
    private void hideAllFragments(FragmentTransaction ft) {
        for (BaseFragment fragment : fragments) {
            ft.hide(fragment);
        }
    }

    /**
     * Hiding every step and showing the target in one transaction applies both together, so
     * exactly one step ends up visible.
     */
    private void showFragment(BaseFragment f) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideAllFragments(ft);
        ft.show(f);
        ft.commit();
    }

    /**
     * Codes other than 1 and 2 are ignored.
     */
    @Override
    public void onEventReceived(int code) {
        switch (code) {
            case 1:
                showFragment(auditFragment);
                flowFragment.setPartialProgress();
                break;
            case 2:
                // The MainActivity is started before finish, so the new screen replaces this one
                // instead of revealing whatever screen lies beneath.
                startActivity(new Intent(UploadAuthActivity.this, MainActivity.class));
                finish();
                break;
        }
    }

    public void initView() {
    }
}
