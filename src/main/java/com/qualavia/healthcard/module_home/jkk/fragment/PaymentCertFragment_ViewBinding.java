/*
 * Binds PaymentCertFragment's barcode image, prompt text, QR image and pay-mode layout from the
 * inflated view. It sends taps on three views (the QR image, the pay-mode layout and the barcode
 * area) to the single onViewClicked(View), which switches on the view id. Each listener is a
 * debouncing one, which collapses rapid repeated taps. unbind clears the four fields and all three
 * listeners, and it may run only once.
 */
package com.qualavia.healthcard.module_home.jkk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentCertFragment_ViewBinding implements Unbinder {
  private PaymentCertFragment target;

  /**
   * The three clickable views are kept here so that unbind can detach their listeners.
   */
  private View viewIvPaymentCode;

  private View viewLayoutPayMode;

  private View viewLayoutPaymentBar;

  @UiThread
  public PaymentCertFragment_ViewBinding(final PaymentCertFragment target, View source) {
    this.target = target;

    View view;
    target.ivCertBar = Utils.findRequiredViewAsType(source, R.id.iv_cert_bar, "field 'ivCertBar'", ImageView.class);
    target.tvBarPrompt = Utils.findRequiredViewAsType(source, R.id.tv_bar_prompt, "field 'tvBarPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_payment_code, "field 'ivPaymentCode' and method 'onViewClicked'");
    target.ivPaymentCode = Utils.castView(view, R.id.iv_payment_code, "field 'ivPaymentCode'", ImageView.class);
    viewIvPaymentCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view so the fragment can tell by its id which view fired.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay_mode, "field 'layoutPayMode' and method 'onViewClicked'");
    target.layoutPayMode = Utils.castView(view, R.id.layout_pay_mode, "field 'layoutPayMode'", RelativeLayout.class);
    viewLayoutPayMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layout_payment_bar has no fragment field, so only this class keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.layout_payment_bar, "method 'onViewClicked'");
    viewLayoutPaymentBar = view;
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
    PaymentCertFragment target = this.target;
    // A null target means unbind has already run, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCertBar = null;
    target.tvBarPrompt = null;
    target.ivPaymentCode = null;
    target.layoutPayMode = null;

    // Detaching the listeners drops the references they hold to this binding and to the fragment.
    viewIvPaymentCode.setOnClickListener(null);
    viewIvPaymentCode = null;
    viewLayoutPayMode.setOnClickListener(null);
    viewLayoutPayMode = null;
    viewLayoutPaymentBar.setOnClickListener(null);
    viewLayoutPaymentBar = null;
  }
}
