/*
 * Fills the x5wb field of a TranRecordActivity from a layout root and clears it again on unbind,
 * so the activity keeps no view reference after teardown.
 */
package com.qualavia.healthcard.module_personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.webview.X5WebView;

import butterknife.internal.Utils;

public class TranRecordActivity_ViewBinding implements Unbinder {
  private TranRecordActivity target;

  @UiThread
  public TranRecordActivity_ViewBinding(TranRecordActivity target, View source) {
    this.target = target;

    target.x5wb = Utils.findRequiredViewAsType(source, R.id.x5wb, "field 'x5wb'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranRecordActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5wb = null;
  }
}
