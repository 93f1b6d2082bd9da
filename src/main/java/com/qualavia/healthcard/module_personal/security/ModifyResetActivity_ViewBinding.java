/*
 * Connects ModifyResetActivity to its layout. The constructor finds the labels, the display toggle
 * and both secure-keyboard fields by ID and stores them in the activity's fields. The next button
 * is found once, cast to Button for the activity's field, and also kept here so its listener can
 * be removed. A debouncing listener on that button calls the activity's no-argument onViewClicked.
 * unbind nulls its target first and then clears every field it set, so a second call throws.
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

public class ModifyResetActivity_ViewBinding implements Unbinder {
  private ModifyResetActivity target;

  /**
   * Kept alongside the activity's Button field so unbind can detach the listener after it has
   * nulled the activity's fields.
   */
  private View btnResetNext;

  @UiThread
  public ModifyResetActivity_ViewBinding(final ModifyResetActivity target, View source) {
    this.target = target;

    View view;
    target.tvNewPwd = Utils.findRequiredViewAsType(source, R.id.tv_new_pwd, "field 'tvNewPwd'", TextView.class);
    target.tbDisplay = Utils.findRequiredViewAsType(source, R.id.tb_display, "field 'tbDisplay'", ToggleButton.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", PassGuardEdit.class);
    target.tvNewApwd = Utils.findRequiredViewAsType(source, R.id.tv_new_apwd, "field 'tvNewApwd'", TextView.class);
    target.etNewApwd = Utils.findRequiredViewAsType(source, R.id.et_new_apwd, "field 'etNewApwd'", PassGuardEdit.class);
    // The lookup text names both the field and the method, so a missing view reports both uses in
    // its exception.
    view = Utils.findRequiredView(source, R.id.btn_reset_next, "field 'btnResetNext' and method 'onViewClicked'");
    // castView checks that the view already found is a Button before storing it, instead of
    // looking up the ID a second time.
    target.btnResetNext = Utils.castView(view, R.id.btn_reset_next, "field 'btnResetNext'", Button.class);
    btnResetNext = view;
    // The debouncing listener drops taps that follow too closely after one another, so a double
    // tap cannot submit the password twice.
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
    ModifyResetActivity target = this.target;
    // Reading and nulling the target before clearing makes a second unbind throw instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewPwd = null;
    target.tbDisplay = null;
    target.etNewPwd = null;
    target.tvNewApwd = null;
    target.etNewApwd = null;
    target.btnResetNext = null;

    btnResetNext.setOnClickListener(null);
    btnResetNext = null;
  }
}
