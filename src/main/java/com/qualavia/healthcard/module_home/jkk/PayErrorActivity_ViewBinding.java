/*
 * Binds PayErrorActivity's message text view and routes taps on btn_ok and tv_help_phone to the
 * same onViewClicked(View) method. Each clickable view is kept in a field so that unbind can
 * remove its listener. A second unbind throws IllegalStateException.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayErrorActivity_ViewBinding implements Unbinder {
  private PayErrorActivity target;

  /**
   * One field per clickable view, used only by unbind to detach that view's listener.
   */
  private View okButton;
  private View helpPhoneView;

  @UiThread
  public PayErrorActivity_ViewBinding(PayErrorActivity target, View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_phone, "method 'onViewClicked'");
    helpPhoneView = view;
    // The help phone view gets its own debouncing listener but reaches the same method, where the
    // id tells it apart.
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
    PayErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;

    // Listeners are removed in the same order they were set, and then the stored views are
    // cleared.
    okButton.setOnClickListener(null);
    okButton = null;
    helpPhoneView.setOnClickListener(null);
    helpPhoneView = null;
  }
}
