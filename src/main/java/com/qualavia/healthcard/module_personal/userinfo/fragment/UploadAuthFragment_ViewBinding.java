/*
 * Connects an UploadAuthFragment to its inflated view. The constructor looks up the image, the
 * prompt text and the upload button by id, and sends clicks on the button and on the
 * picture-selection layout to the fragment's onViewClicked. unbind later undoes all of this, and
 * it may run only once.
 */
package com.qualavia.healthcard.module_personal.userinfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UploadAuthFragment_ViewBinding implements Unbinder {
  private UploadAuthFragment target;

  /**
   * Kept so unbind can still remove the button's click listener after the fragment's own field has
   * been cleared.
   */
  private View viewBtnUploadLicense;

  private View viewLayoutSelectPic;

  @UiThread
  public UploadAuthFragment_ViewBinding(final UploadAuthFragment target, View source) {
    this.target = target;

    View view;
    target.ivCzz = Utils.findRequiredViewAsType(source, R.id.iv_czz, "field 'ivCzz'", ImageView.class);
    target.tvLicensePrompt = Utils.findRequiredViewAsType(source, R.id.tv_license_prompt, "field 'tvLicensePrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload_license, "field 'btnUploadLicense' and method 'onViewClicked'");
    target.btnUploadLicense = Utils.castView(view, R.id.btn_upload_license, "field 'btnUploadLicense'", Button.class);
    viewBtnUploadLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // This layout is bound only for its click and is never stored on the fragment, so
    // viewLayoutSelectPic is the only reference unbind can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_select_pic, "method 'onViewClicked'");
    viewLayoutSelectPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadAuthFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCzz = null;
    target.tvLicensePrompt = null;
    target.btnUploadLicense = null;

    viewBtnUploadLicense.setOnClickListener(null);
    viewBtnUploadLicense = null;
    viewLayoutSelectPic.setOnClickListener(null);
    viewLayoutSelectPic = null;
  }
}
