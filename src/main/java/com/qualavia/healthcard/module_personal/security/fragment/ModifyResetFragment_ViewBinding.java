/*
 * Connects the views of ModifyResetFragment's layout to its fields and its next button to
 * onViewClicked, and undoes both in unbind. The constructor looks up each view by id in source. It
 * keeps the button in viewBtnResetNext so that unbind can remove its listener.
 */
package com.qualavia.healthcard.module_personal.security.fragment;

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

public class ModifyResetFragment_ViewBinding implements Unbinder {
  private ModifyResetFragment target;

  private View viewBtnResetNext;

  @UiThread
  public ModifyResetFragment_ViewBinding(final ModifyResetFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type fails here, with the quoted
    // field name in the message.
    target.tvNewPwd = Utils.findRequiredViewAsType(source, R.id.tv_new_pwd, "field 'tvNewPwd'", TextView.class);
    target.tbDisplay = Utils.findRequiredViewAsType(source, R.id.tb_display, "field 'tbDisplay'", ToggleButton.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", PassGuardEdit.class);
    target.tvNewApwd = Utils.findRequiredViewAsType(source, R.id.tv_new_apwd, "field 'tvNewApwd'", TextView.class);
    target.etNewApwd = Utils.findRequiredViewAsType(source, R.id.et_new_apwd, "field 'etNewApwd'", PassGuardEdit.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_next, "field 'btnResetNext' and method 'onViewClicked'");
    target.btnResetNext = Utils.castView(view, R.id.btn_reset_next, "field 'btnResetNext'", Button.class);
    viewBtnResetNext = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyResetFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewPwd = null;
    target.tbDisplay = null;
    target.etNewPwd = null;
    target.tvNewApwd = null;
    target.etNewApwd = null;
    target.btnResetNext = null;

    // Removing the listener stops the button from keeping a reference to the fragment through the
    // listener.
    viewBtnResetNext.setOnClickListener(null);
    viewBtnResetNext = null;
  }
}
