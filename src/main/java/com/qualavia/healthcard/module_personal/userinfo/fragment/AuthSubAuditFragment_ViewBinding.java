/*
 * Binds AuthSubAuditFragment's views with ButterKnife: the constructor finds the views in source,
 * stores them in the fragment's fields and wires a debounced click on the button to onViewClicked.
 * unbind reverses every step.
 */
package com.qualavia.healthcard.module_personal.userinfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthSubAuditFragment_ViewBinding implements Unbinder {
  private AuthSubAuditFragment target;

  private View viewUploadLicense;

  @UiThread
  public AuthSubAuditFragment_ViewBinding(final AuthSubAuditFragment target, View source) {
    this.target = target;

    View view;
    target.tvAuditPrompt = Utils.findRequiredViewAsType(source, R.id.tv_audit_prompt, "field 'tvAuditPrompt'", TextView.class);
    // One lookup serves both the field and the click listener, so the view is kept to remove the
    // listener later.
    view = Utils.findRequiredView(source, R.id.btn_upload_license, "field 'btnUploadLicense' and method 'onViewClicked'");
    target.btnUploadLicense = Utils.castView(view, R.id.btn_upload_license, "field 'btnUploadLicense'", Button.class);
    viewUploadLicense = view;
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
    AuthSubAuditFragment target = this.target;
    // Clearing target first makes a second unbind fail with an exception rather than silently
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuditPrompt = null;
    target.btnUploadLicense = null;

    // Removing the listener drops the button's reference to the fragment.
    viewUploadLicense.setOnClickListener(null);
    viewUploadLicense = null;
  }
}
