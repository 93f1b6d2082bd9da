/*
 * Binds SelectPayTypeActivity's annotated fields to views found in source and hooks the pay button
 * to onViewClicked. The constructor looks up each view and casts it, failing at once if an id is
 * missing or the view has the wrong type. unbind later clears every field and the click listener,
 * so the activity no longer holds the views.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.widgets.MyExpandableListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectPayTypeActivity_ViewBinding implements Unbinder {
  private SelectPayTypeActivity target;

  private View btnToPayView;

  @UiThread
  public SelectPayTypeActivity_ViewBinding(final SelectPayTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source, and the cast fails if the view has another class.
    target.tvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'tvPayCount'", TextView.class);
    target.rbFullUjkzh = Utils.findRequiredViewAsType(source, R.id.rb_full_ujkzh, "field 'rbFullUjkzh'", RadioButton.class);
    target.layoutUnopen = Utils.findRequiredViewAsType(source, R.id.layout_unopen, "field 'layoutUnopen'", RelativeLayout.class);
    target.rbFullJkzh = Utils.findRequiredViewAsType(source, R.id.rb_full_jkzh, "field 'rbFullJkzh'", RadioButton.class);
    target.rbFullWeixin = Utils.findRequiredViewAsType(source, R.id.rb_full_weixin, "field 'rbFullWeixin'", RadioButton.class);
    target.rbFullZhifubao = Utils.findRequiredViewAsType(source, R.id.rb_full_zhifubao, "field 'rbFullZhifubao'", RadioButton.class);
    target.rbFullYinlian = Utils.findRequiredViewAsType(source, R.id.rb_full_yinlian, "field 'rbFullYinlian'", RadioButton.class);
    // The raw view is kept in btnToPayView because unbind must remove the click listener set here.
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onViewClicked'");
    target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", Button.class);
    btnToPayView = view;
    // DebouncingOnClickListener drops further clicks until the next main-thread frame, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked();
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.layoutUnbind = Utils.findRequiredViewAsType(source, R.id.layout_unbind, "field 'layoutUnbind'", LinearLayout.class);
    target.elvJkzhBx = Utils.findRequiredViewAsType(source, R.id.elv_jkzh_bx, "field 'elvJkzhBx'", MyExpandableListView.class);
    target.tvSfAmount = Utils.findRequiredViewAsType(source, R.id.tv_sjzf_number, "field 'tvSfAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPayTypeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayCount = null;
    target.rbFullUjkzh = null;
    target.layoutUnopen = null;
    target.rbFullJkzh = null;
    target.rbFullWeixin = null;
    target.rbFullZhifubao = null;
    target.rbFullYinlian = null;
    target.btnToPay = null;
    target.tvType = null;
    target.tvAmount = null;
    target.layoutUnbind = null;
    target.elvJkzhBx = null;
    target.tvSfAmount = null;

    // Clearing the listener drops its reference to target.
    btnToPayView.setOnClickListener(null);
    btnToPayView = null;
  }
}
