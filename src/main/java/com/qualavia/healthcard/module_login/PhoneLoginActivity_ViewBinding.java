/*
 * Attaches PhoneLoginActivity's views to its fields and sends clicks on three views to its
 * onViewClicked method. The switch view gets a listener but no target field. It is kept here only
 * so unbind can detach it. unbind clears the four target fields, then the listeners, and throws if
 * called again.
 */
package com.qualavia.healthcard.module_login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  /**
   * These views are saved so their listeners can still be removed after the target's fields are
   * cleared.
   */
  private View btnGetyzmView;

  private View btnCommonPhoneView;

  private View tvSwitchView;

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    target.etCommonPhone = Utils.findRequiredViewAsType(source, R.id.et_common_phone, "field 'etCommonPhone'", EditText.class);
    target.etCommonPwd = Utils.findRequiredViewAsType(source, R.id.et_common_pwd, "field 'etCommonPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getyzm, "field 'btnGetyzm' and method 'onViewClicked'");
    target.btnGetyzm = Utils.castView(view, R.id.btn_getyzm, "field 'btnGetyzm'", Button.class);
    btnGetyzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_common_phone, "field 'btnCommonPhone' and method 'onViewClicked'");
    target.btnCommonPhone = Utils.castView(view, R.id.btn_common_phone, "field 'btnCommonPhone'", Button.class);
    btnCommonPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field receives tv_switch, so no cast is needed, and the description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_switch, "method 'onViewClicked'");
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // Clearing the target first makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCommonPhone = null;
    target.etCommonPwd = null;
    target.btnGetyzm = null;
    target.btnCommonPhone = null;

    // Each saved view loses its listener, which held a reference to the activity through its
    // captured target.
    btnGetyzmView.setOnClickListener(null);
    btnGetyzmView = null;
    btnCommonPhoneView.setOnClickListener(null);
    btnCommonPhoneView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
  }
}
