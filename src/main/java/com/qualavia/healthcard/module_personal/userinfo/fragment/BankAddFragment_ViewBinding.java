/*
 * Binds the views of BankAddFragment's layout into its fields and sends clicks on three views to
 * its onViewClicked(View), which can tell them apart by id. The constructor looks each view up by
 * id in the given root and sets the typed fields on the fragment. It keeps the three clickable
 * views in its own fields so that unbind can later remove their listeners. unbind may run once;
 * after that the fragment's fields are null.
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

public class BankAddFragment_ViewBinding implements Unbinder {
  private BankAddFragment target;

  private View addOtherView;

  private View nextView;

  private View scanBankView;

  /**
   * Each required lookup throws with the quoted description if the id is missing from the layout.
   * Clicks pass through ButterKnife's debouncing listener, so a burst of taps is cut down before
   * it reaches onViewClicked.
   */
  @UiThread
  public BankAddFragment_ViewBinding(final BankAddFragment fragment, View view) {
    this.target = fragment;

    fragment.tvAddName = Utils.findRequiredViewAsType(view, R.id.tv_add_name, "field 'tvAddName'", TextView.class);
    fragment.tvAddIdcard = Utils.findRequiredViewAsType(view, R.id.tv_add_idcard, "field 'tvAddIdcard'", TextView.class);
    fragment.etCardNumber = Utils.findRequiredViewAsType(view, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    View addOther = Utils.findRequiredView(view, R.id.tv_add_other, "field 'tvAddOther' and method 'onViewClicked'");
    fragment.tvAddOther = Utils.castView(addOther, R.id.tv_add_other, "field 'tvAddOther'", TextView.class);
    addOtherView = addOther;
    addOther.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    View addNext = Utils.findRequiredView(view, R.id.btn_add_next, "field 'btnAddNext' and method 'onViewClicked'");
    fragment.btnAddNext = Utils.castView(addNext, R.id.btn_add_next, "field 'btnAddNext'", Button.class);
    nextView = addNext;
    addNext.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.tvTips = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // The scan icon has no field on the fragment, only a click handler, so the parameter is reused
    // to hold it. The lookup still searches the original root, because the argument is read before
    // the assignment.
    view = Utils.findRequiredView(view, R.id.iv_scan_bank, "method 'onViewClicked'");
    scanBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    BankAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddName = null;
    target.tvAddIdcard = null;
    target.etCardNumber = null;
    target.tvAddOther = null;
    target.btnAddNext = null;
    target.tvTips = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    addOtherView.setOnClickListener(null);
    addOtherView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    scanBankView.setOnClickListener(null);
    scanBankView = null;
  }
}
