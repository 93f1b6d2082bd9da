/*
 * Binds a RechargeSuccessFragment's prompt text and routes taps on its single return button to
 * onViewClicked, which takes no argument; unbind clears the text field and removes the listener.
 */
package com.qualavia.healthcard.module_personal.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RechargeSuccessFragment_ViewBinding implements Unbinder {
  private RechargeSuccessFragment target;

  private View returnView;

  @UiThread
  public RechargeSuccessFragment_ViewBinding(final RechargeSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.tvSuccessPrompt = Utils.findRequiredViewAsType(source, R.id.tv_success_prompt, "field 'tvSuccessPrompt'", TextView.class);
    // Looks up btn_return within this fragment's own layout; the failure fragment binds a view
    // with the same id separately in its own layout.
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'onViewClicked'");
    returnView = view;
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
    RechargeSuccessFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuccessPrompt = null;

    returnView.setOnClickListener(null);
    returnView = null;
  }
}
