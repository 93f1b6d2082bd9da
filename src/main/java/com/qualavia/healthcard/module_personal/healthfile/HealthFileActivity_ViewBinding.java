/*
 * Connects HealthFileActivity's annotated fields and click handler to the inflated views. The
 * constructor looks up each required view by id and casts it to the declared type. It then
 * installs debouncing click listeners on the submit button and the forgot-password text, both
 * calling onViewClicked. unbind undoes each of these steps.
 */
package com.qualavia.healthcard.module_personal.healthfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import cn.passguard.PassGuardEdit;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HealthFileActivity_ViewBinding implements Unbinder {
  private HealthFileActivity target;

  /**
   * These views are kept so unbind can remove the listeners it set. tv_file_forget has no field on
   * the activity, so viewFileForget is the only reference to it.
   */
  private View viewSubmit;

  private View viewFileForget;

  @UiThread
  public HealthFileActivity_ViewBinding(final HealthFileActivity target, View source) {
    this.target = target;

    View view;
    target.tbDisplay = Utils.findRequiredViewAsType(source, R.id.tb_display, "field 'tbDisplay'", ToggleButton.class);
    target.etFilePwd = Utils.findRequiredViewAsType(source, R.id.et_file_pwd, "field 'etFilePwd'", PassGuardEdit.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_file_forget, "method 'onViewClicked'");
    viewFileForget = view;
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
    HealthFileActivity target = this.target;
    // target is cleared first, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbDisplay = null;
    target.etFilePwd = null;
    target.btnSubmit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewFileForget.setOnClickListener(null);
    viewFileForget = null;
  }
}
