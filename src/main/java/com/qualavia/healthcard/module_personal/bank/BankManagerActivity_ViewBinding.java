/*
 * Binds BankManagerActivity's card-info text and unbind text, and routes debounced taps on the
 * unbind text to onViewClicked. unbind clears both fields and the listener, and it throws if
 * called a second time.
 */
package com.qualavia.healthcard.module_personal.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BankManagerActivity_ViewBinding implements Unbinder {
    private BankManagerActivity target;

    /**
     * Kept only so that unbind can detach its click listener.
     */
    private View bankUnbindView;

    @UiThread
    public BankManagerActivity_ViewBinding(final BankManagerActivity target, View source) {
        this.target = target;

        View view;
        target.tvBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'tvBankInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bank_unbind, "field 'tvBankUnbind' and method 'onViewClicked'");
        target.tvBankUnbind = Utils.castView(view, R.id.tv_bank_unbind, "field 'tvBankUnbind'", TextView.class);
        bankUnbindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument onViewClicked, since that handler does not need the
                // clicked view.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankManagerActivity target = this.target;
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBankInfo = null;
        target.tvBankUnbind = null;

        bankUnbindView.setOnClickListener(null);
        bankUnbindView = null;
    }
}
