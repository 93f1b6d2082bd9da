/*
 * Connects ModifySuccessFragment's prompt and return button to its fields. Button clicks go to
 * onViewClicked through a DebouncingOnClickListener, which ignores clicks that follow too closely.
 * unbind clears target, nulls the fields and removes the listener, so a second call throws
 * IllegalStateException.
 */
package com.qualavia.healthcard.module_personal.security.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifySuccessFragment_ViewBinding implements Unbinder {
  private ModifySuccessFragment target;

  private View viewBtnModifyReturn;

  @UiThread
  public ModifySuccessFragment_ViewBinding(final ModifySuccessFragment target, View source) {
    this.target = target;

    View view;
    target.tvModifyPrompt = Utils.findRequiredViewAsType(source, R.id.tv_modify_prompt, "field 'tvModifyPrompt'", TextView.class);
    // The button lookup is required: a missing id or a view that is not a Button fails here, with
    // the quoted names in the message.
    view = Utils.findRequiredView(source, R.id.btn_modify_return, "field 'btnModifyReturn' and method 'onViewClicked'");
    target.btnModifyReturn = Utils.castView(view, R.id.btn_modify_return, "field 'btnModifyReturn'", Button.class);
    viewBtnModifyReturn = view;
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
    ModifySuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModifyPrompt = null;
    target.btnModifyReturn = null;

    // Removing the listener drops the button's reference to the fragment through the listener.
    viewBtnModifyReturn.setOnClickListener(null);
    viewBtnModifyReturn = null;
  }
}
