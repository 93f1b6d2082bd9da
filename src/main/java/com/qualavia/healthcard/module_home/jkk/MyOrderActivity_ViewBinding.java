/*
 * Binds MyOrderActivity's five view fields and routes taps on btn_order_next to onViewClicked.
 * unbind nulls those fields and removes the click listener. The button view is kept in its own
 * field because unbind needs it to detach the listener after the activity's fields are cleared.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  /**
   * Kept only so unbind can take the listener off the button; the activity has no field for it.
   */
  private View btnOrderNext;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or has a different view type.
    target.ivOrderDoctor = Utils.findRequiredViewAsType(source, R.id.iv_order_doctor, "field 'ivOrderDoctor'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorLevel = Utils.findRequiredViewAsType(source, R.id.tv_doctor_level, "field 'tvDoctorLevel'", TextView.class);
    target.rvOrderInfo = Utils.findRequiredViewAsType(source, R.id.rv_order_info, "field 'rvOrderInfo'", RecyclerView.class);
    target.rvOrderUser = Utils.findRequiredViewAsType(source, R.id.rv_order_user, "field 'rvOrderUser'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_order_next, "method 'onViewClicked'");
    btnOrderNext = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start the
    // payment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.ivOrderDoctor = null;
    target.tvDoctorName = null;
    target.tvDoctorLevel = null;
    target.rvOrderInfo = null;
    target.rvOrderUser = null;

    // Removing the listener drops the button's reference to the callback that calls back into the
    // activity.
    btnOrderNext.setOnClickListener(null);
    btnOrderNext = null;
  }
}
