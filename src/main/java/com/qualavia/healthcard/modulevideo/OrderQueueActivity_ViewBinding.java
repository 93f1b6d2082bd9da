/*
 * Finds the five required text views of the order-queue layout, assigns them to the activity's
 * fields and sets those fields back to null on unbind.
 */
package com.qualavia.healthcard.modulevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.Utils;

/**
 * Binds five TextViews of OrderQueueActivity. There are no click listeners here, because tvCancel
 * gets its listener in OrderQueueActivity.initView.
 */
public class OrderQueueActivity_ViewBinding implements Unbinder {
  private OrderQueueActivity target;

  @UiThread
  public OrderQueueActivity_ViewBinding(OrderQueueActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSpeciality = Utils.findRequiredViewAsType(source, R.id.tv_speciality, "field 'tvSpeciality'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderQueueActivity target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSpeciality = null;
    target.tvIntro = null;
    target.tvCancel = null;
    target.tvDesc = null;
  }
}
