/*
 * Binds ModifySuccessActivity's prompt text view and return button from the given root view, and
 * clears them again on unbind. findRequiredViewAsType throws if either id is missing or has the
 * wrong type, so the layout must contain both views.
 */
package com.qualavia.healthcard.module_personal.security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.Utils;

public class ModifySuccessActivity_ViewBinding implements Unbinder {
  private ModifySuccessActivity target;

  @UiThread
  public ModifySuccessActivity_ViewBinding(ModifySuccessActivity target, View source) {
    this.target = target;

    target.tvModifyPrompt = Utils.findRequiredViewAsType(source, R.id.tv_modify_prompt, "field 'tvModifyPrompt'", TextView.class);
    target.btnModifyReturn = Utils.findRequiredViewAsType(source, R.id.btn_modify_return, "field 'btnModifyReturn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifySuccessActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModifyPrompt = null;
    target.btnModifyReturn = null;
  }
}
