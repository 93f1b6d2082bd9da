/*
 * Binds BankVerifiedFragment's card-type and protocol labels, its phone and code inputs, and its
 * two buttons to its fields. Only the agree button gets a click listener, which calls the
 * no-argument onViewClicked(); the other views are bound as fields only. The agree view is kept
 * here so that unbind can remove its listener after nulling the fragment's fields. unbind throws
 * if it is called twice.
 */
package com.qualavia.healthcard.module_personal.userinfo.fragment;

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

public class BankVerifiedFragment_ViewBinding implements Unbinder {
  private BankVerifiedFragment target;

  private View agreeProtocolView;

  /**
   * Each required lookup throws with the quoted description when the id is missing or, for typed
   * lookups, when the view is not of the requested class.
   */
  @UiThread
  public BankVerifiedFragment_ViewBinding(final BankVerifiedFragment fragment, View view) {
    this.target = fragment;

    fragment.tvCardType = Utils.findRequiredViewAsType(view, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    fragment.tvVerifiedProtocol = Utils.findRequiredViewAsType(view, R.id.tv_verified_protocol, "field 'tvVerifiedProtocol'", TextView.class);
    fragment.etCardPhone = Utils.findRequiredViewAsType(view, R.id.et_card_phone, "field 'etCardPhone'", EditText.class);
    fragment.tvPersonYzm = Utils.findRequiredViewAsType(view, R.id.tv_person_yzm, "field 'tvPersonYzm'", EditText.class);
    fragment.btnGetYzm = Utils.findRequiredViewAsType(view, R.id.btn_get_yzm, "field 'btnGetYzm'", Button.class);
    View agreeProtocol = Utils.findRequiredView(view, R.id.btn_agree_protocol, "field 'btnAgreeProtocol' and method 'onViewClicked'");
    fragment.btnAgreeProtocol = Utils.castView(agreeProtocol, R.id.btn_agree_protocol, "field 'btnAgreeProtocol'", Button.class);
    agreeProtocolView = agreeProtocol;
    agreeProtocol.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankVerifiedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardType = null;
    target.tvVerifiedProtocol = null;
    target.etCardPhone = null;
    target.tvPersonYzm = null;
    target.btnGetYzm = null;
    target.btnAgreeProtocol = null;

    // Removing the listener drops the callback that holds the fragment, so the view no longer
    // references it after unbinding.
    agreeProtocolView.setOnClickListener(null);
    agreeProtocolView = null;
  }
}
