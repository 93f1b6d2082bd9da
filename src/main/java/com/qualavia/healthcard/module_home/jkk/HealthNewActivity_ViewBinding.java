/*
 * Links HealthNewActivity's x5wvNew field to the view with id x5wv_new and nulls it on unbind. A
 * second unbind throws IllegalStateException because the target has already been cleared.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.webview.X5WebView;

import butterknife.internal.Utils;

public class HealthNewActivity_ViewBinding implements Unbinder {
  private HealthNewActivity target;

  @UiThread
  public HealthNewActivity_ViewBinding(HealthNewActivity target, View source) {
    this.target = target;

    // Fails if the layout has no x5wv_new view or it is not an X5WebView.
    target.x5wvNew = Utils.findRequiredViewAsType(source, R.id.x5wv_new, "field 'x5wvNew'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5wvNew = null;
  }
}
