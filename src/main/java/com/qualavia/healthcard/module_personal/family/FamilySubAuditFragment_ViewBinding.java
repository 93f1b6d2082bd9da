/*
 * Binds FamilySubAuditFragment's prompt text and button, and forwards debounced button taps to the
 * fragment's onViewClicked. The button view is also stored on its own so unbind can detach its
 * listener after the fragment's fields are cleared. unbind nulls the target first, so calling it
 * twice throws instead of running again.
 */
package com.qualavia.healthcard.module_personal.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FamilySubAuditFragment_ViewBinding implements Unbinder {
  private FamilySubAuditFragment target;

  private View viewUploadLicense;

  @UiThread
  public FamilySubAuditFragment_ViewBinding(final FamilySubAuditFragment target, View source) {
    this.target = target;

    View view;
    // Throws if tv_audit_prompt is missing or is not a TextView, and the quoted text names the
    // field in that error.
    target.tvAuditPrompt = Utils.findRequiredViewAsType(source, R.id.tv_audit_prompt, "field 'tvAuditPrompt'", TextView.class);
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
    FamilySubAuditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuditPrompt = null;
    target.btnUploadLicense = null;

    viewUploadLicense.setOnClickListener(null);
    viewUploadLicense = null;
  }
}
