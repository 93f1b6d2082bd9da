/*
 * Wires WithdrawDetailActivity's thirteen view fields to views found under a root view, and sends
 * clicks on the return button to the activity's onViewClicked; unbind reverses both. Each lookup
 * goes through findRequiredViewAsType. A layout that lacks one of these ids, or holds a view of
 * another class under it, fails at bind time with the quoted field name instead of leaving a null
 * field that fails later. The only state kept is the target and the return button, which unbind
 * needs again.
 */
package com.qualavia.healthcard.module_personal.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawDetailActivity_ViewBinding implements Unbinder {
    private WithdrawDetailActivity target;

    /**
     * Held separately so unbind can clear the listener even after target.btnReturn has been
     * nulled.
     */
    private View viewBtnReturn;

    @UiThread
    public WithdrawDetailActivity_ViewBinding(final WithdrawDetailActivity target, View source) {
        this.target = target;

        View view;
        target.ivWithdrawOne = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_one, "field 'ivWithdrawOne'", ImageView.class);
        target.tvStatusTime = Utils.findRequiredViewAsType(source, R.id.tv_status_time, "field 'tvStatusTime'", TextView.class);
        target.ivLineOne = Utils.findRequiredViewAsType(source, R.id.iv_line_one, "field 'ivLineOne'", ImageView.class);
        target.ivWithdrawTwo = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_two, "field 'ivWithdrawTwo'", ImageView.class);
        target.tvStatusTwo = Utils.findRequiredViewAsType(source, R.id.tv_status_two, "field 'tvStatusTwo'", TextView.class);
        target.tvArrayTime = Utils.findRequiredViewAsType(source, R.id.tv_array_time, "field 'tvArrayTime'", TextView.class);
        target.ivLineTwo = Utils.findRequiredViewAsType(source, R.id.iv_line_two, "field 'ivLineTwo'", ImageView.class);
        target.ivWithdrawThree = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_three, "field 'ivWithdrawThree'", ImageView.class);
        target.tvStatusThree = Utils.findRequiredViewAsType(source, R.id.tv_status_three, "field 'tvStatusThree'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        // The description names both the field and the method, so a failure message points to both
        // uses of this id.
        view = Utils.findRequiredView(source, R.id.btn_return, "field 'btnReturn' and method 'onViewClicked'");
        // castView checks that the found view really is a Button before it is stored in the field.
        target.btnReturn = Utils.castView(view, R.id.btn_return, "field 'btnReturn'", Button.class);
        viewBtnReturn = view;
        // Clicks that arrive before the previous one has been handled are dropped, so a burst of
        // taps calls onViewClicked once.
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
        WithdrawDetailActivity target = this.target;
        // A second unbind throws IllegalStateException. The check works because target is cleared
        // on the next line, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivWithdrawOne = null;
        target.tvStatusTime = null;
        target.ivLineOne = null;
        target.ivWithdrawTwo = null;
        target.tvStatusTwo = null;
        target.tvArrayTime = null;
        target.ivLineTwo = null;
        target.ivWithdrawThree = null;
        target.tvStatusThree = null;
        target.tvNumber = null;
        target.tvCharge = null;
        target.tvBank = null;
        target.btnReturn = null;

        // Removing the listener drops the button's reference to the activity, which the listener
        // captured through the final target parameter.
        viewBtnReturn.setOnClickListener(null);
        viewBtnReturn = null;
    }
}
