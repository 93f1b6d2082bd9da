/*
 * Finds the reset/register fragment's views by id, assigns them to its annotated fields, and wires
 * three clickable views to its single onViewClicked handler. Every lookup is required, so a layout
 * lacking any one of these ids fails during binding rather than later. The fragment creates this
 * through ButterKnife.bind in onCreateView and calls unbind from onDestroyView, after which its
 * fields are null again.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResetPwdFragment_ViewBinding implements Unbinder {
    private ResetPwdFragment target;

    /**
     * Click targets are held here, not read back from the fragment, because unbind nulls the
     * fragment's fields before removing the listeners.
     */
    private View btnCommonResetView;
    private View tvPactView;
    private View tvDisAgreeView;

    @UiThread
    public ResetPwdFragment_ViewBinding(final ResetPwdFragment target, View source) {
        this.target = target;

        View view;
        // Both password fields are bound as PassGuardEdit, so the layout must declare that type at
        // these ids or the type check fails.
        target.etCommonPwd = Utils.findRequiredViewAsType(source, R.id.et_common_pwd, "field 'etCommonPwd'", PassGuardEdit.class);
        target.etCommonApwd = Utils.findRequiredViewAsType(source, R.id.et_common_apwd, "field 'etCommonApwd'", PassGuardEdit.class);
        target.tbCommonDisplay = Utils.findRequiredViewAsType(source, R.id.tb_common_display, "field 'tbCommonDisplay'", ToggleButton.class);
        view = Utils.findRequiredView(source, R.id.btn_common_reset, "field 'btnCommonReset' and method 'onViewClicked'");
        target.btnCommonReset = Utils.castView(view, R.id.btn_common_reset, "field 'btnCommonReset'", Button.class);
        btnCommonResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound for every reset type. The fragment makes llYqm and agreement visible only for
        // registration and otherwise leaves their layout visibility.
        target.llYqm = Utils.findRequiredViewAsType(source, R.id.ll_yqm, "field 'llYqm'", LinearLayout.class);
        target.edtYzm = Utils.findRequiredViewAsType(source, R.id.edt_yzm, "field 'edtYzm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_pact, "field 'tvPact' and method 'onViewClicked'");
        target.tvPact = Utils.castView(view, R.id.tv_pact, "field 'tvPact'", TextView.class);
        tvPactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", LinearLayout.class);
        // Only a listener is attached here. The fragment has no field for tv_disAgree, so the view
        // is kept just so unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.tv_disAgree, "method 'onViewClicked'");
        tvDisAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        this.target = null;

        target.etCommonPwd = null;
        target.etCommonApwd = null;
        target.tbCommonDisplay = null;
        target.btnCommonReset = null;
        target.llYqm = null;
        target.edtYzm = null;
        target.tvPact = null;
        target.agreement = null;

        // Removing the listeners stops these views from keeping the fragment reachable through the
        // anonymous listeners.
        btnCommonResetView.setOnClickListener(null);
        btnCommonResetView = null;
        tvPactView.setOnClickListener(null);
        tvPactView = null;
        tvDisAgreeView.setOnClickListener(null);
        tvDisAgreeView = null;
    }
}
