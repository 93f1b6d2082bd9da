/*
 * Connects the SMS fragment's layout to its five view fields and its click handler. The
 * constructor finds each required view by id. It attaches debouncing listeners to the code button
 * and the next button, both routed to onViewClicked. unbind clears the fields and listeners, and a
 * second call throws.
 */
package com.qualavia.healthcard.module_personal.security.fragment;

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

public class ModifyPhoneFragment_ViewBinding implements Unbinder {
  private ModifyPhoneFragment target;

  private View viewBtnGetYzm;

  private View viewBtnPhoneNext;

  @UiThread
  public ModifyPhoneFragment_ViewBinding(final ModifyPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvPhoneYzm = Utils.findRequiredViewAsType(source, R.id.tv_phone_yzm, "field 'tvPhoneYzm'", TextView.class);
    target.etPhoneYzm = Utils.findRequiredViewAsType(source, R.id.et_phone_yzm, "field 'etPhoneYzm'", EditText.class);
    // One lookup serves both the button field and its listener. castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.btn_get_yzm, "field 'btnGetYzm' and method 'onViewClicked'");
    target.btnGetYzm = Utils.castView(view, R.id.btn_get_yzm, "field 'btnGetYzm'", Button.class);
    viewBtnGetYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_next, "field 'btnPhoneNext' and method 'onViewClicked'");
    target.btnPhoneNext = Utils.castView(view, R.id.btn_phone_next, "field 'btnPhoneNext'", Button.class);
    // The view is kept so that unbind can remove its listener.
    viewBtnPhoneNext = view;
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
    ModifyPhoneFragment target = this.target;
    // target being null marks that the bindings were already cleared, so repeated unbinds fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserPhone = null;
    target.tvPhoneYzm = null;
    target.etPhoneYzm = null;
    target.btnGetYzm = null;
    target.btnPhoneNext = null;

    // Removing the listeners stops the buttons from keeping the fragment reachable after
    // unbinding.
    viewBtnGetYzm.setOnClickListener(null);
    viewBtnGetYzm = null;
    viewBtnPhoneNext.setOnClickListener(null);
    viewBtnPhoneNext = null;
  }
}
