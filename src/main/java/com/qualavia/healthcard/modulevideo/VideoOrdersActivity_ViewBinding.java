/*
 * Binds VideoOrdersActivity's ddmFilter field to the DropDownMenu with id ddmFilter when
 * constructed, and nulls it on unbind.
 */
package com.qualavia.healthcard.modulevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.widgets.DropDownMenu;

import butterknife.internal.Utils;

public class VideoOrdersActivity_ViewBinding implements Unbinder {
  private VideoOrdersActivity target;

  @UiThread
  public VideoOrdersActivity_ViewBinding(VideoOrdersActivity target, View source) {
    this.target = target;

    target.ddmFilter = Utils.findRequiredViewAsType(source, R.id.ddmFilter, "field 'ddmFilter'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOrdersActivity target = this.target;
    // The first unbind clears target, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ddmFilter = null;
  }
}
