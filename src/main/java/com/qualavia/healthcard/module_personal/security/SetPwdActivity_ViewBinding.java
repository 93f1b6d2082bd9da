/*
 * Connects SetPwdActivity's view fields to the views in its layout and routes taps on the submit
 * button to onViewClicked. The constructor looks up each view by id and type and stores it on the
 * activity. unbind clears those fields and the click listener. The instance holds the activity
 * from construction until unbind, which may run only once.
 */
package com.qualavia.healthcard.module_personal.security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import cn.passguard.PassGuardEdit;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View submitView;

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is not in the layout or the view has a different type, and the
    // message names the field.
    target.tvOnePrompt = Utils.findRequiredViewAsType(source, R.id.tv_one_prompt, "field 'tvOnePrompt'", TextView.class);
    target.tbDisplay = Utils.findRequiredViewAsType(source, R.id.tb_display, "field 'tbDisplay'", ToggleButton.class);
    target.etOnePwd = Utils.findRequiredViewAsType(source, R.id.et_one_pwd, "field 'etOnePwd'", PassGuardEdit.class);
    target.tvTwoPrompt = Utils.findRequiredViewAsType(source, R.id.tv_two_prompt, "field 'tvTwoPrompt'", TextView.class);
    target.etTwoPwd = Utils.findRequiredViewAsType(source, R.id.et_two_pwd, "field 'etTwoPwd'", PassGuardEdit.class);
    target.tvPwdPrompt = Utils.findRequiredViewAsType(source, R.id.tv_pwd_prompt, "field 'tvPwdPrompt'", TextView.class);
    View view;
    // The button is found once and then cast, because one view serves both the btnSubmit field and
    // the onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // The debouncing listener drops a second click that arrives before it re-enables itself, so a
    // quick double tap calls onViewClicked once.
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
    SetPwdActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOnePrompt = null;
    target.tbDisplay = null;
    target.etOnePwd = null;
    target.tvTwoPrompt = null;
    target.etTwoPwd = null;
    target.tvPwdPrompt = null;
    target.btnSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
