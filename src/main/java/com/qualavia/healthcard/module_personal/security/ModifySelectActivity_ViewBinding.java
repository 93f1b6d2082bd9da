/*
 * Connects ModifySelectActivity to its layout. The constructor finds the two text views by ID and
 * stores them in the activity's fields. It gives both option rows a debouncing listener that
 * passes the tapped view to onViewClicked, where the view ID picks the destination. The row views
 * are kept only so unbind can detach their listeners. unbind nulls its target first, so a repeated
 * call fails instead of clearing twice.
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

public class ModifySelectActivity_ViewBinding implements Unbinder {
  private ModifySelectActivity target;

  /**
   * The activity has no fields for these rows, so these references exist only so unbind can remove
   * their listeners.
   */
  private View layoutLoginFace;
  private View layoutLoginPhone;

  @UiThread
  public ModifySelectActivity_ViewBinding(final ModifySelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the field name if the ID is missing or has another type,
    // so layout mismatches show up at bind time.
    target.tvModifyType = Utils.findRequiredViewAsType(source, R.id.tv_modify_type, "field 'tvModifyType'", TextView.class);
    target.tvModifyTwo = Utils.findRequiredViewAsType(source, R.id.tv_modify_two, "field 'tvModifyTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_login_face, "method 'onViewClicked'");
    layoutLoginFace = view;
    // The debouncing listener ignores taps that follow too closely after one another, so one quick
    // double tap does not open two verification screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_login_phone, "method 'onViewClicked'");
    layoutLoginPhone = view;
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
    ModifySelectActivity target = this.target;
    // Reading and nulling the target first makes a second unbind throw instead of clearing
    // released views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModifyType = null;
    target.tvModifyTwo = null;

    layoutLoginFace.setOnClickListener(null);
    layoutLoginFace = null;
    layoutLoginPhone.setOnClickListener(null);
    layoutLoginPhone = null;
  }
}
