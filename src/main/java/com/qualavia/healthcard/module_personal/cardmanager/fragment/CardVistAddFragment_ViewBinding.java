/*
 * Wires CardVistAddFragment's annotated fields and its single click method to the views of the
 * inflated layout, and undoes that wiring. The constructor finds each required view by id and
 * fails with the quoted description if a view is absent or of the wrong type. The submit button
 * and the institution row both get debouncing listeners that pass the clicked view to
 * onViewClicked, which tells them apart by id. unbind nulls the five fields and removes both
 * listeners, and it can run only once.
 */
package com.qualavia.healthcard.module_personal.cardmanager.fragment;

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

public class CardVistAddFragment_ViewBinding implements Unbinder {
  private CardVistAddFragment target;

  private View viewBtnMechanism;

  /**
   * The institution row has no field in the fragment, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View viewLayoutMechanism;

  @UiThread
  public CardVistAddFragment_ViewBinding(final CardVistAddFragment target, View source) {
    this.target = target;

    View view;
    target.tvMechanism = Utils.findRequiredViewAsType(source, R.id.tv_mechanism, "field 'tvMechanism'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_mechanism, "field 'btnMechanism' and method 'onViewClicked'");
    target.btnMechanism = Utils.castView(view, R.id.btn_mechanism, "field 'btnMechanism'", Button.class);
    viewBtnMechanism = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on because one method serves both the button and the row.
        target.onViewClicked(v);
      }
    });
    target.tvAddName = Utils.findRequiredViewAsType(source, R.id.tv_add_name, "field 'tvAddName'", TextView.class);
    target.tvAddIdcard = Utils.findRequiredViewAsType(source, R.id.tv_add_idcard, "field 'tvAddIdcard'", TextView.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    // Looked up only for its click; the message names just the method because no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.layout_mechanism, "method 'onViewClicked'");
    viewLayoutMechanism = view;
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
    CardVistAddFragment target = this.target;
    // Clearing target first makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMechanism = null;
    target.btnMechanism = null;
    target.tvAddName = null;
    target.tvAddIdcard = null;
    target.etCardNumber = null;

    // Removing the listeners stops clicks on views that outlive the binding from calling back into
    // the fragment.
    viewBtnMechanism.setOnClickListener(null);
    viewBtnMechanism = null;
    viewLayoutMechanism.setOnClickListener(null);
    viewLayoutMechanism = null;
  }
}
