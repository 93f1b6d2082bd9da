/*
 * Connects WithdrawAccountActivity's view fields to views under a given root, and routes
 * withdraw-button clicks to the activity's onViewClicked; unbind undoes both. Each field is filled
 * through findRequiredViewAsType. A missing id, or a view of another class, fails at bind time
 * with the quoted field description rather than leaving a null field. The target and the button
 * are kept so that unbind can clear the fields and detach the listener.
 */
package com.qualavia.healthcard.module_personal.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawAccountActivity_ViewBinding implements Unbinder {
    private WithdrawAccountActivity target;

    /**
     * Kept so unbind can still reach the button to remove its listener after target.btnWithdraw
     * has been set to null.
     */
    private View viewBtnWithdraw;

    @UiThread
    public WithdrawAccountActivity_ViewBinding(final WithdrawAccountActivity target, View source) {
        this.target = target;

        View view;
        target.ivWithdraw = Utils.findRequiredViewAsType(source, R.id.iv_withdraw, "field 'ivWithdraw'", ImageView.class);
        target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
        target.tvBankPrompt = Utils.findRequiredViewAsType(source, R.id.tv_bank_prompt, "field 'tvBankPrompt'", TextView.class);
        target.tvWithdrawPrompt = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_prompt, "field 'tvWithdrawPrompt'", TextView.class);
        target.etWithdrawNumber = Utils.findRequiredViewAsType(source, R.id.et_withdraw_number, "field 'etWithdrawNumber'", EditText.class);
        target.tvCanWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'tvCanWithdraw'", TextView.class);
        target.tvAllWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_all_withdraw, "field 'tvAllWithdraw'", TextView.class);
        // The button is first found as a plain View, so the same reference serves the typed field,
        // the stored viewBtnWithdraw and the listener below.
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
        target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
        viewBtnWithdraw = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread, so a quick double tap opens one password dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawAccountActivity target = this.target;
        // A second call to unbind throws here, because the first call set target to null on the
        // next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivWithdraw = null;
        target.tvBankType = null;
        target.tvBankPrompt = null;
        target.tvWithdrawPrompt = null;
        target.etWithdrawNumber = null;
        target.tvCanWithdraw = null;
        target.tvAllWithdraw = null;
        target.btnWithdraw = null;

        // The listener captured the target in the constructor, so detaching it stops the button
        // from referring to the activity.
        viewBtnWithdraw.setOnClickListener(null);
        viewBtnWithdraw = null;
    }
}
