/*
 * Binds OnLineAskActivity's web view field from its layout when ButterKnife.bind creates this
 * object, and clears that field on unbind, which may run only once.
 */
package com.qualavia.healthcard.module_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.webview.X5WebView;

import butterknife.internal.Utils;

public class OnLineAskActivity_ViewBinding implements Unbinder {
  private OnLineAskActivity target;

  @UiThread
  public OnLineAskActivity_ViewBinding(OnLineAskActivity target, View source) {
    this.target = target;

    // Throws with the field name in its message if the layout lacks this id or the view is not an
    // X5WebView.
    target.x5wb = Utils.findRequiredViewAsType(source, R.id.x5wb, "field 'x5wb'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineAskActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5wb = null;
  }
}
