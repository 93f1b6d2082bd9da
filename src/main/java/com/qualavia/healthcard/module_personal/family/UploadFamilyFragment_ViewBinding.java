/*
 * Binds UploadFamilyFragment's preview image, prompt text and upload button into its fields. It
 * gives the upload button and the picture-picking layout debounced click listeners that both call
 * onViewClicked, which tells them apart by view id. unbind is called from onDestroyView. It nulls
 * those fields and detaches both listeners, and a second call throws IllegalStateException.
 */
package com.qualavia.healthcard.module_personal.family;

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

public class UploadFamilyFragment_ViewBinding implements Unbinder {
  private UploadFamilyFragment target;

  /**
   * Kept only so unbind can detach the upload button's listener after the target's field is
   * nulled.
   */
  private View btnUploadLicenseView;

  /**
   * The picture-picking layout has no field on the target, so this reference is the only way
   * unbind can reach it.
   */
  private View layoutSelectPicView;

  @UiThread
  public UploadFamilyFragment_ViewBinding(final UploadFamilyFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at once if the inflated layout lacks any of these ids or has a view of
    // the wrong type.
    target.ivCzz = Utils.findRequiredViewAsType(source, R.id.iv_czz, "field 'ivCzz'", ImageView.class);
    target.tvLicensePrompt = Utils.findRequiredViewAsType(source, R.id.tv_license_prompt, "field 'tvLicensePrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload_license, "field 'btnUploadLicense' and method 'onViewClicked'");
    target.btnUploadLicense = Utils.castView(view, R.id.btn_upload_license, "field 'btnUploadLicense'", Button.class);
    btnUploadLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_pic, "method 'onViewClicked'");
    layoutSelectPicView = view;
    // Debouncing drops rapid repeat taps, so one tap opens the picker only once.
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
    UploadFamilyFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCzz = null;
    target.tvLicensePrompt = null;
    target.btnUploadLicense = null;

    btnUploadLicenseView.setOnClickListener(null);
    btnUploadLicenseView = null;
    layoutSelectPicView.setOnClickListener(null);
    layoutSelectPicView = null;
  }
}
