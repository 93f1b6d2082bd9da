/*
 * Binds the phone-verification fragment's two text fields and two buttons from an inflated view
 * into its fields, and sends clicks on both buttons to the fragment's onViewClicked, which tells
 * them apart by view id. The constructor must run with the fragment's root view before those
 * fields are used. unbind then clears the fields and listeners, and may be called only once.
 */
package com.qualavia.healthcard.module_login.register.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhoneVerifyFragment_ViewBinding implements Unbinder {
    private PhoneVerifyFragment target;

    /**
     * Held apart from the fragment's fields so that unbind can still remove the click listeners
     * after those fields are cleared.
     */
    private View btnGetyzmView;
    private View btnCommonPhoneView;

    @UiThread
    public PhoneVerifyFragment_ViewBinding(final PhoneVerifyFragment target, View source) {
        this.target = target;

        View view;
        target.etCommonPhone = Utils.findRequiredViewAsType(source, R.id.et_common_phone, "field 'etCommonPhone'", EditText.class);
        target.etCommonPwd = Utils.findRequiredViewAsType(source, R.id.et_common_pwd, "field 'etCommonPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_getyzm, "field 'btnGetyzm' and method 'onViewClicked'");
        target.btnGetyzm = Utils.castView(view, R.id.btn_getyzm, "field 'btnGetyzm'", Button.class);
        btnGetyzmView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // dispatched, so a quick double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_common_phone, "field 'btnCommonPhone' and method 'onViewClicked'");
        target.btnCommonPhone = Utils.castView(view, R.id.btn_common_phone, "field 'btnCommonPhone'", Button.class);
        btnCommonPhoneView = view;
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
        PhoneVerifyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a second unbind hits the check above and throws instead
        // of touching nulled fields.
        this.target = null;

        target.etCommonPhone = null;
        target.etCommonPwd = null;
        target.btnGetyzm = null;
        target.btnCommonPhone = null;

        btnGetyzmView.setOnClickListener(null);
        btnGetyzmView = null;
        btnCommonPhoneView.setOnClickListener(null);
        btnCommonPhoneView = null;
    }
}
