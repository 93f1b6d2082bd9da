/*
 * Connects HealthCardActivity's four view fields to views in the source hierarchy by id, and nulls
 * them again on unbind. The constructor has to run before the activity reads those fields, which
 * is why onCreate binds right after setContentView. unbind may run only once per binding.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.Utils;

public class HealthCardActivity_ViewBinding implements Unbinder {
  private HealthCardActivity target;

  @UiThread
  public HealthCardActivity_ViewBinding(HealthCardActivity target, View source) {
    // The target is kept so that unbind knows whose fields to clear.
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or has another view type,
    // naming the quoted field in its message.
    target.ivPaymentCode = Utils.findRequiredViewAsType(source, R.id.iv_payment_code, "field 'ivPaymentCode'", ImageView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthCardActivity target = this.target;
    // Because target is set to null below, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPaymentCode = null;
    target.tvCardNumber = null;
    target.tvName = null;
    target.tvGender = null;
  }
}
