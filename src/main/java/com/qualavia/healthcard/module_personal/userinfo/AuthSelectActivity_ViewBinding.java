/*
 * Connects AuthSelectActivity's onViewClicked handler to the three clickable layouts in a given
 * view tree. The constructor finds each required view, keeps a reference to it, and attaches a
 * debouncing listener that forwards the tapped view to the target. unbind later detaches those
 * listeners, and it may run only once per binding.
 */
package com.qualavia.healthcard.module_personal.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthSelectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the binding as already cleared.
   */
  private AuthSelectActivity target;

  /**
   * The layouts are kept so unbind can remove exactly the listeners the constructor set.
   */
  private View layoutAuthBank;

  private View layoutAuthName;

  private View layoutUpload;

  @UiThread
  public AuthSelectActivity_ViewBinding(final AuthSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the tree. The description string is what
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.layout_auth_bank, "method 'onViewClicked'");
    layoutAuthBank = view;
    // The debouncing listener ignores repeated taps in quick succession, so a double tap starts
    // only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_auth_name, "method 'onViewClicked'");
    layoutAuthName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_upload, "method 'onViewClicked'");
    layoutUpload = view;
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
    AuthSelectActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // classes.
    layoutAuthBank.setOnClickListener(null);
    layoutAuthBank = null;
    layoutAuthName.setOnClickListener(null);
    layoutAuthName = null;
    layoutUpload.setOnClickListener(null);
    layoutUpload = null;
  }
}
