/*
 * Binds PaySuccessActivity's amount and place text views and its OK button. The button is also
 * routed to onViewClicked through a debouncing listener. unbind clears the three fields, removes
 * the listener and may run only once.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * A second reference to the same button as target.btnOk, kept so unbind can detach its listener
   * after the activity's field is set to null.
   */
  private View okButton;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    View view;
    // A single lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    // castView fails if btn_ok is not a Button.
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    okButton = view;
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
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvPlace = null;
    target.btnOk = null;

    // The listener is removed through okButton because target.btnOk was already cleared above.
    okButton.setOnClickListener(null);
    okButton = null;
  }
}
