/*
 * Finds the web view and the tvQhjr text by id in the given source view and assigns them to
 * HealthWebActivity's fields. unbind clears both fields and throws IllegalStateException if it is
 * called a second time.
 */
package com.qualavia.healthcard.module_personal.healthfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.webview.X5WebView;

import butterknife.internal.Utils;

public class HealthWebActivity_ViewBinding implements Unbinder {
  private HealthWebActivity target;

  @UiThread
  public HealthWebActivity_ViewBinding(HealthWebActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view has a different type.
    target.x5wvMedia = Utils.findRequiredViewAsType(source, R.id.x5wb, "field 'x5wvMedia'", X5WebView.class);
    target.tvQhjr = Utils.findRequiredViewAsType(source, R.id.tv_qhjr, "field 'tvQhjr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5wvMedia = null;
    target.tvQhjr = null;
  }
}
