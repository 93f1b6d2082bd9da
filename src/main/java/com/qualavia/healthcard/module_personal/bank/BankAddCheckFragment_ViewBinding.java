/*
 * Binds BankAddCheckFragment's phone text, code field and two buttons from the fragment's inflated
 * view. Clicks on both buttons go to the one onViewClicked(View), which tells them apart by id.
 * The fragment keeps this as its Unbinder and calls unbind in onDestroyView, which nulls the
 * fields and detaches both listeners.
 */
package com.qualavia.healthcard.module_personal.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BankAddCheckFragment_ViewBinding implements Unbinder {
    private BankAddCheckFragment target;

    /**
     * Both buttons are kept so that unbind can remove their listeners.
     */
    private View viewBtnGetYzm;
    private View viewBtnBankNext;

    @UiThread
    public BankAddCheckFragment_ViewBinding(final BankAddCheckFragment target, View source) {
        this.target = target;

        View view;
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.etBankYzm = Utils.findRequiredViewAsType(source, R.id.et_bank_yzm, "field 'etBankYzm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_yzm, "field 'btnGetYzm' and method 'onViewClicked'");
        target.btnGetYzm = Utils.castView(view, R.id.btn_get_yzm, "field 'btnGetYzm'", Button.class);
        viewBtnGetYzm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so that onViewClicked can switch on its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bank_next, "field 'btnBankNext' and method 'onViewClicked'");
        target.btnBankNext = Utils.castView(view, R.id.btn_bank_next, "field 'btnBankNext'", Button.class);
        viewBtnBankNext = view;
        // A separate debounced listener per button, so a rapid double tap on either one is handled
        // once.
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
        BankAddCheckFragment target = this.target;
        // A second unbind throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserPhone = null;
        target.etBankYzm = null;
        target.btnGetYzm = null;
        target.btnBankNext = null;

        // Each listener captured the fragment, so clearing them stops the buttons from referring
        // to it.
        viewBtnGetYzm.setOnClickListener(null);
        viewBtnGetYzm = null;
        viewBtnBankNext.setOnClickListener(null);
        viewBtnBankNext = null;
    }
}
