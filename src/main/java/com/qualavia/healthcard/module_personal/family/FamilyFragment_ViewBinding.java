/*
 * Binds FamilyFragment's list and add button from its inflated layout, and forwards debounced taps
 * on the button to the fragment's no-argument onViewClicked. unbind can run only once. It clears
 * the target reference first, then the two fields and the button listener, so a second call
 * throws.
 */
package com.qualavia.healthcard.module_personal.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FamilyFragment_ViewBinding implements Unbinder {
  private FamilyFragment target;

  private View viewAddCert;

  @UiThread
  public FamilyFragment_ViewBinding(final FamilyFragment target, View source) {
    this.target = target;

    View view;
    target.rvCertCard = Utils.findRequiredViewAsType(source, R.id.rv_cert_card, "field 'rvCertCard'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_cert, "field 'btnAddCert' and method 'onViewClicked'");
    target.btnAddCert = Utils.castView(view, R.id.btn_add_cert, "field 'btnAddCert'", Button.class);
    // Kept so unbind can detach the listener after the fragment's own button field has been
    // nulled.
    viewAddCert = view;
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
    FamilyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCertCard = null;
    target.btnAddCert = null;

    viewAddCert.setOnClickListener(null);
    viewAddCert = null;
  }
}
