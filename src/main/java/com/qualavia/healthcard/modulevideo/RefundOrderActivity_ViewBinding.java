/*
 * Looks up the refund screen's views by id, assigns each to the matching RefundOrderActivity field
 * and sets every one back to null on unbind. The activity reads these fields in initView and
 * initData, so binding must finish before either runs.
 */
package com.qualavia.healthcard.modulevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.Utils;

/**
 * Binds thirteen views of RefundOrderActivity, all required. The activity sets its own listeners
 * in initView, so unbind only clears fields.
 */
public class RefundOrderActivity_ViewBinding implements Unbinder {
  private RefundOrderActivity target;

  /**
   * Runs on the UI thread with the inflated layout as source. Each lookup throws if its id is
   * missing or the view is not the declared class, and the quoted text names the field in that
   * error. The four radio buttons have their own fields so the activity can label them from a
   * string array.
   */
  @UiThread
  public RefundOrderActivity_ViewBinding(RefundOrderActivity target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.llRefundSucc = Utils.findRequiredViewAsType(source, R.id.ll_refund_success, "field 'llRefundSucc'", LinearLayout.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.llRefundReasons = Utils.findRequiredViewAsType(source, R.id.ll_refund_reasons, "field 'llRefundReasons'", LinearLayout.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_orderinfo, "field 'llOrderInfo'", LinearLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_ordername, "field 'tvOrderName'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrderTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderNo'", TextView.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.rb_reason1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.rb_reason2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.rb_reason3, "field 'radioButton3'", RadioButton.class);
    target.radioButton4 = Utils.findRequiredViewAsType(source, R.id.rb_reason4, "field 'radioButton4'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundOrderActivity target = this.target;
    // A second unbind throws because the first one already cleared target. Target is cleared
    // before the fields so that this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.llRefundSucc = null;
    target.tvRefund = null;
    target.llRefundReasons = null;
    target.llOrderInfo = null;
    target.btnBack = null;
    target.tvOrderName = null;
    target.tvOrderTime = null;
    target.tvOrderNo = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
  }
}
