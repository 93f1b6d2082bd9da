/*
 * Binds HomeDoctorWebActivity's web view field from an inflated layout when ButterKnife.bind
 * creates this object, and clears the field again on unbind.
 */
package com.qualavia.healthcard.module_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.webview.X5WebView;

import butterknife.internal.Utils;

public class HomeDoctorWebActivity_ViewBinding implements Unbinder {
  private HomeDoctorWebActivity target;

  @UiThread
  public HomeDoctorWebActivity_ViewBinding(HomeDoctorWebActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout has no view with this id or it is not
    // an X5WebView.
    target.x5wvMedia = Utils.findRequiredViewAsType(source, R.id.x5wv_media, "field 'x5wvMedia'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDoctorWebActivity target = this.target;
    // Nulling target on the first unbind makes a second unbind throw instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5wvMedia = null;
  }
}
