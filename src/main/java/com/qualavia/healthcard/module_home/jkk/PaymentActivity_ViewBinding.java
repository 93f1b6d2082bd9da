/*
 * Connects three clickable views of PaymentActivity to its onViewClicked method. The constructor
 * looks up each view in the given root, attaches a debouncing click listener that forwards to the
 * activity, and keeps the view. unbind later detaches each listener and drops every reference.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentActivity_ViewBinding implements Unbinder {
    private PaymentActivity target;

    private View viewPayCert;
    private View viewPayBack;
    private View viewCertSwitch;

    @UiThread
    public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from source, using the given string in its
        // error.
        view = Utils.findRequiredView(source, R.id.layout_pay_cert, "method 'onViewClicked'");
        viewPayCert = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_pay_back, "method 'onViewClicked'");
        viewPayBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cert_switch, "method 'onViewClicked'");
        viewCertSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws, since target is nulled on the first call before the listeners
        // are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewPayCert.setOnClickListener(null);
        viewPayCert = null;
        viewPayBack.setOnClickListener(null);
        viewPayBack = null;
        viewCertSwitch.setOnClickListener(null);
        viewCertSwitch = null;
    }
}
