/*
 * Connects the password fragment's layout to its fields and click handler. The constructor finds
 * four required views by id and writes them into the target's fields. It then puts debouncing
 * click listeners on the submit button and the forgot-password link, both routed to onViewClicked.
 * unbind undoes all of this and may run only once.
 */
package com.qualavia.healthcard.module_personal.security.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import cn.passguard.PassGuardEdit;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyOriginalFragment_ViewBinding implements Unbinder {
  private ModifyOriginalFragment target;

  private View viewTvPwdForget;

  private View viewBtnSubmit;

  @UiThread
  public ModifyOriginalFragment_ViewBinding(final ModifyOriginalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type. The quoted field description appears in that error.
    target.tvOriginalPrompt = Utils.findRequiredViewAsType(source, R.id.tv_original_prompt, "field 'tvOriginalPrompt'", TextView.class);
    target.tbDisplay = Utils.findRequiredViewAsType(source, R.id.tb_display, "field 'tbDisplay'", ToggleButton.class);
    target.etOriginalPwd = Utils.findRequiredViewAsType(source, R.id.et_original_pwd, "field 'etOriginalPwd'", PassGuardEdit.class);
    target.tvOriginalContent = Utils.findRequiredViewAsType(source, R.id.tv_original_content, "field 'tvOriginalContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    // The view is kept so that unbind can remove its listener later.
    viewBtnSubmit = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not start two
    // checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_forget, "method 'onViewClicked'");
    viewTvPwdForget = view;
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
    ModifyOriginalFragment target = this.target;
    // target is the guard: after the first unbind it is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOriginalPrompt = null;
    target.tbDisplay = null;
    target.etOriginalPwd = null;
    target.tvOriginalContent = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // callbacks.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvPwdForget.setOnClickListener(null);
    viewTvPwdForget = null;
  }
}
