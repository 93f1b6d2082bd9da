/*
 * Connects ModifyPromptActivity to its layout. The constructor finds the two text views by ID and
 * stores them in the activity's fields. It gives both buttons a debouncing listener that forwards
 * the clicked view to onViewClicked, where the view ID picks the branch. The button views are kept
 * here only so unbind can detach their listeners. unbind nulls its target first, so a second call
 * fails instead of clearing twice.
 */
package com.qualavia.healthcard.module_personal.security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyPromptActivity_ViewBinding implements Unbinder {
  private ModifyPromptActivity target;

  /**
   * The activity has no fields for the buttons, so these references exist only for unbind to
   * remove the listeners.
   */
  private View btnNotRemember;
  private View btnRemember;

  @UiThread
  public ModifyPromptActivity_ViewBinding(final ModifyPromptActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the ID is missing or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvModifyType = Utils.findRequiredViewAsType(source, R.id.tv_modify_type, "field 'tvModifyType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_not_remember, "method 'onViewClicked'");
    btnNotRemember = view;
    // The debouncing listener ignores taps that follow too closely after one another, so a quick
    // double tap does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remember, "method 'onViewClicked'");
    btnRemember = view;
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
    ModifyPromptActivity target = this.target;
    // Reading and nulling the target before clearing makes repeated unbind calls throw instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvModifyType = null;

    btnNotRemember.setOnClickListener(null);
    btnNotRemember = null;
    btnRemember.setOnClickListener(null);
    btnRemember = null;
  }
}
