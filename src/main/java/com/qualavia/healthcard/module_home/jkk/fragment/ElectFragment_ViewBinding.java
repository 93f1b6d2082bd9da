/*
 * Binds ElectFragment's prompt text, card list and add button from the inflated view, and routes
 * add-button taps to onViewClicked through a debouncing listener. unbind clears those fields and
 * the listener. It may run only once, and a second call throws IllegalStateException.
 */
package com.qualavia.healthcard.module_home.jkk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ElectFragment_ViewBinding implements Unbinder {
  private ElectFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View viewBtnAddCert;

  @UiThread
  public ElectFragment_ViewBinding(final ElectFragment target, View source) {
    this.target = target;

    View view;
    target.tvCertPrompt = Utils.findRequiredViewAsType(source, R.id.tv_cert_prompt, "field 'tvCertPrompt'", TextView.class);
    target.rvCertCard = Utils.findRequiredViewAsType(source, R.id.rv_cert_card, "field 'rvCertCard'", RecyclerView.class);
    // The add button is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_add_cert, "field 'btnAddCert' and method 'onViewClicked'");
    target.btnAddCert = Utils.castView(view, R.id.btn_add_cert, "field 'btnAddCert'", Button.class);
    viewBtnAddCert = view;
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
    ElectFragment target = this.target;
    // A null target marks that the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCertPrompt = null;
    target.rvCertCard = null;
    target.btnAddCert = null;

    viewBtnAddCert.setOnClickListener(null);
    viewBtnAddCert = null;
  }
}
