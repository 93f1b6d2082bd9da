/*
 * Connects ModifyNewPhoneActivity's annotated fields to views in source by id, and routes clicks
 * on both buttons to onViewClicked. Each lookup is required, so a layout lacking one of the ids
 * fails at bind time rather than leaving a null field. The two button views are kept so that
 * unbind can detach their listeners.
 */
package com.qualavia.healthcard.module_personal.security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyNewPhoneActivity_ViewBinding implements Unbinder {
  private ModifyNewPhoneActivity target;

  private View viewGetYzm;

  private View viewPhoneNext;

  @UiThread
  public ModifyNewPhoneActivity_ViewBinding(final ModifyNewPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    target.etPhoneYzm = Utils.findRequiredViewAsType(source, R.id.et_phone_yzm, "field 'etPhoneYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_yzm, "field 'btnGetYzm' and method 'onViewClicked'");
    target.btnGetYzm = Utils.castView(view, R.id.btn_get_yzm, "field 'btnGetYzm'", Button.class);
    viewGetYzm = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_next, "field 'btnPhoneNext' and method 'onViewClicked'");
    target.btnPhoneNext = Utils.castView(view, R.id.btn_phone_next, "field 'btnPhoneNext'", Button.class);
    viewPhoneNext = view;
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
    // target is cleared first, so a second unbind throws IllegalStateException. The fields are
    // then nulled and the listeners removed, so the views no longer point back to the activity.
    ModifyNewPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPhone = null;
    target.etPhoneYzm = null;
    target.btnGetYzm = null;
    target.btnPhoneNext = null;

    viewGetYzm.setOnClickListener(null);
    viewGetYzm = null;
    viewPhoneNext.setOnClickListener(null);
    viewPhoneNext = null;
  }
}
