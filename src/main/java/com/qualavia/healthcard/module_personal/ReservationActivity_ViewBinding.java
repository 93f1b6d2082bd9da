/*
 * Binds ReservationActivity's x5wb field to the R.id.x5wb view and fails if that view is missing
 * or is not an X5WebView; unbind() clears the field and throws on a second call.
 */
package com.qualavia.healthcard.module_personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.webview.X5WebView;

import butterknife.internal.Utils;

public class ReservationActivity_ViewBinding implements Unbinder {
  private ReservationActivity target;

  @UiThread
  public ReservationActivity_ViewBinding(ReservationActivity target, View source) {
    this.target = target;

    target.x5wb = Utils.findRequiredViewAsType(source, R.id.x5wb, "field 'x5wb'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind() hits the check above.
    this.target = null;

    target.x5wb = null;
  }
}
