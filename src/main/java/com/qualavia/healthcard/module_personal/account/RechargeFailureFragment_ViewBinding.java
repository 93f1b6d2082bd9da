/*
 * Binds a RechargeFailureFragment's two text views and its recharge and return buttons from a
 * layout root. Both buttons call the same onViewClicked(View) and pass the tapped view, which is
 * the only thing that tells the two taps apart. unbind clears the text fields and removes both
 * click listeners, and it may be called only once.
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

public class RechargeFailureFragment_ViewBinding implements Unbinder {
  private RechargeFailureFragment target;

  /**
   * Kept only so that unbind can remove this button's listener; the button itself is not stored on
   * the fragment.
   */
  private View rechargeView;

  private View returnView;

  @UiThread
  public RechargeFailureFragment_ViewBinding(final RechargeFailureFragment target, View source) {
    this.target = target;

    View view;
    target.tvFailurePrompt = Utils.findRequiredViewAsType(source, R.id.tv_failure_prompt, "field 'tvFailurePrompt'", TextView.class);
    target.tvFailureContent = Utils.findRequiredViewAsType(source, R.id.tv_failure_content, "field 'tvFailureContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The local view variable is reused for the second button, because rechargeView already holds
    // the first one.
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'onViewClicked'");
    returnView = view;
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
    RechargeFailureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFailurePrompt = null;
    target.tvFailureContent = null;

    rechargeView.setOnClickListener(null);
    rechargeView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
