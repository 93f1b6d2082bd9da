/*
 * Binds BankCheckFragment's phone label, code input and two buttons to its fields. Clicks on both
 * buttons go to onViewClicked(View), which tells them apart by id. The button views are kept here
 * so that unbind can remove their listeners after nulling the fragment's fields. unbind throws if
 * it is called a second time.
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

public class BankCheckFragment_ViewBinding implements Unbinder {
  private BankCheckFragment target;

  private View getYzmView;

  private View bankNextView;

  /**
   * A missing id makes the lookup throw with the quoted field description. Clicks pass through
   * ButterKnife's debouncing listener before reaching the fragment.
   */
  @UiThread
  public BankCheckFragment_ViewBinding(final BankCheckFragment fragment, View view) {
    this.target = fragment;

    fragment.tvUserPhone = Utils.findRequiredViewAsType(view, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    fragment.etBankYzm = Utils.findRequiredViewAsType(view, R.id.et_bank_yzm, "field 'etBankYzm'", EditText.class);
    View getYzm = Utils.findRequiredView(view, R.id.btn_get_yzm, "field 'btnGetYzm' and method 'onViewClicked'");
    fragment.btnGetYzm = Utils.castView(getYzm, R.id.btn_get_yzm, "field 'btnGetYzm'", Button.class);
    getYzmView = getYzm;
    getYzm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    View bankNext = Utils.findRequiredView(view, R.id.btn_bank_next, "field 'btnBankNext' and method 'onViewClicked'");
    fragment.btnBankNext = Utils.castView(bankNext, R.id.btn_bank_next, "field 'btnBankNext'", Button.class);
    bankNextView = bankNext;
    bankNext.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserPhone = null;
    target.etBankYzm = null;
    target.btnGetYzm = null;
    target.btnBankNext = null;

    // Clearing each listener drops the anonymous callback that holds the fragment, so the views no
    // longer reference it.
    getYzmView.setOnClickListener(null);
    getYzmView = null;
    bankNextView.setOnClickListener(null);
    bankNextView = null;
  }
}
