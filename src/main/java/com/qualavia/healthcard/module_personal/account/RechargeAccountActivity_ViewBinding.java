/*
 * Binds RechargeAccountActivity's amount field and next button from a layout root and routes
 * button taps to onViewClicked; unbind clears both fields and detaches the listener. The button is
 * also kept in rechargeNextView so that unbind can reach it after the activity's field is cleared.
 */
package com.qualavia.healthcard.module_personal.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RechargeAccountActivity_ViewBinding implements Unbinder {
  private RechargeAccountActivity target;

  private View rechargeNextView;

  @UiThread
  public RechargeAccountActivity_ViewBinding(final RechargeAccountActivity target, View source) {
    this.target = target;

    View view;
    target.etRechargeNumber = Utils.findRequiredViewAsType(source, R.id.et_recharge_number, "field 'etRechargeNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge_next, "field 'btnRechargeNext' and method 'onViewClicked'");
    target.btnRechargeNext = Utils.castView(view, R.id.btn_recharge_next, "field 'btnRechargeNext'", Button.class);
    rechargeNextView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been processed,
    // so a quick double tap calls onViewClicked only once.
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
    RechargeAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRechargeNumber = null;
    target.btnRechargeNext = null;

    // Detaching the listener drops its captured reference to the activity.
    rechargeNextView.setOnClickListener(null);
    rechargeNextView = null;
  }
}
