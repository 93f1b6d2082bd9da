/*
 * Used by ButterKnife.bind to fill and later release the x5wb field of
 * ReservationOrderDetailsActivity. The constructor finds the view by id under the given root and
 * fails when it is absent or of the wrong type. unbind clears both the field and the stored
 * target, so calling it a second time throws IllegalStateException.
 */
package com.qualavia.healthcard.module_personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.webview.X5WebView;

import butterknife.internal.Utils;

public class ReservationOrderDetailsActivity_ViewBinding implements Unbinder {
  private ReservationOrderDetailsActivity target;

  @UiThread
  public ReservationOrderDetailsActivity_ViewBinding(ReservationOrderDetailsActivity target,
      View source) {
    this.target = target;

    target.x5wb = Utils.findRequiredViewAsType(source, R.id.x5wb, "field 'x5wb'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5wb = null;
  }
}
