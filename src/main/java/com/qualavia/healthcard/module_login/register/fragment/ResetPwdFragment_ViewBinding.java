package com.qualavia.healthcard.module_login.register.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import cn.passguard.PassGuardEdit;

import com.qualavia.healthcard.R;

import unnamed.ViewClickListener;
import unnamed.ViewFinder;

/**
 * Binds ResetPwdFragment's views. The reset button, the pact text and tv_disAgree all send clicks
 * to the single onViewClicked, which switches on the view id.
 */
public class ResetPwdFragment_ViewBinding implements Unbinder {
    private ResetPwdFragment target;

    private View btnCommonResetView;
    private View tvPactView;
    private View tvDisAgreeView;

    @UiThread
    public ResetPwdFragment_ViewBinding(final ResetPwdFragment target, View source) {
        this.target = target;

        View view;
        target.etCommonPwd = ViewFinder.findViewAsType(source, R.id.et_common_pwd, "field 'etCommonPwd'", PassGuardEdit.class);
        target.etCommonApwd = ViewFinder.findViewAsType(source, R.id.et_common_apwd, "field 'etCommonApwd'", PassGuardEdit.class);
        target.tbCommonDisplay = ViewFinder.findViewAsType(source, R.id.tb_common_display, "field 'tbCommonDisplay'", ToggleButton.class);
        view = ViewFinder.findView(source, R.id.btn_common_reset, "field 'btnCommonReset' and method 'onViewClicked'");
        target.btnCommonReset = ViewFinder.castView(view, R.id.btn_common_reset, "field 'btnCommonReset'", Button.class);
        btnCommonResetView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llYqm = ViewFinder.findViewAsType(source, R.id.ll_yqm, "field 'llYqm'", LinearLayout.class);
        target.edtYzm = ViewFinder.findViewAsType(source, R.id.edt_yzm, "field 'edtYzm'", EditText.class);
        view = ViewFinder.findView(source, R.id.tv_pact, "field 'tvPact' and method 'onViewClicked'");
        target.tvPact = ViewFinder.castView(view, R.id.tv_pact, "field 'tvPact'", TextView.class);
        tvPactView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.agreement = ViewFinder.findViewAsType(source, R.id.agreement, "field 'agreement'", LinearLayout.class);
        // tv_disAgree has no field on the fragment and is looked up only to attach its click
        // listener. Unbind therefore clears nothing for it except that listener.
        view = ViewFinder.findView(source, R.id.tv_disAgree, "method 'onViewClicked'");
        tvDisAgreeView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPwdFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // This is nulled first, so a second unbind throws rather than touching the already cleared
        // fields.
        this.target = null;

        target.etCommonPwd = null;
        target.etCommonApwd = null;
        target.tbCommonDisplay = null;
        target.btnCommonReset = null;
        target.llYqm = null;
        target.edtYzm = null;
        target.tvPact = null;
        target.agreement = null;

        // Each anonymous listener captures the fragment. Removing them keeps the views from
        // holding it after unbind.
        btnCommonResetView.setOnClickListener(null);
        btnCommonResetView = null;
        tvPactView.setOnClickListener(null);
        tvPactView = null;
        tvDisAgreeView.setOnClickListener(null);
        tvDisAgreeView = null;
    }
}
