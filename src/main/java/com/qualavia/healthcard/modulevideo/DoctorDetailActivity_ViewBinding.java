/*
 * Looks up the views of a DoctorDetailActivity layout, stores them in the activity's fields and
 * wires five clickable views to one handler, then undoes all of it on unbind. The constructor must
 * run on the UI thread with the inflated layout as source. unbind may be called only once, and
 * after it the activity's view fields are null.
 */
package com.qualavia.healthcard.modulevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity only between construction and unbind. The five View fields keep the clickable
 * views so unbind can detach their listeners, even though only tvMore is also an activity field.
 */
public class DoctorDetailActivity_ViewBinding implements Unbinder {
  private DoctorDetailActivity target;

  private View tvMoreView;
  private View ivHelpView;
  private View tvPayView;
  private View tvRefundView;
  private View tvVideoView;

  @UiThread
  public DoctorDetailActivity_ViewBinding(final DoctorDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is of another type, and
    // the quoted description names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // tv_more is both stored and clickable, so it is found once as a plain View, then cast for the
    // field and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'clickView'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // Debounced listeners drop rapid repeat taps. All five listeners call the same clickView, so
    // that method must tell the views apart by the clicked view passed to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
    target.tvSpeciality = Utils.findRequiredViewAsType(source, R.id.tv_speciality, "field 'tvSpeciality'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tvStatusDesc'", TextView.class);
    target.flHelp = Utils.findRequiredViewAsType(source, R.id.fl_help, "field 'flHelp'", FrameLayout.class);
    target.rlToPay = Utils.findRequiredViewAsType(source, R.id.rl_to_pay, "field 'rlToPay'", RelativeLayout.class);
    target.llAskVideo = Utils.findRequiredViewAsType(source, R.id.ll_ask_video, "field 'llAskVideo'", LinearLayout.class);
    target.tvPaid = Utils.findRequiredViewAsType(source, R.id.tv_paid, "field 'tvPaid'", TextView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RecyclerView.class);
    // iv_help, tv_pay, tv_refund and tv_video have no activity field, so the reference kept here
    // is the only one unbind can reach.
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'clickView'");
    ivHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'clickView'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "method 'clickView'");
    tvRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "method 'clickView'");
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorDetailActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvPrice = null;
    target.tvMore = null;
    target.tvSpeciality = null;
    target.tvIntro = null;
    target.tvStatusDesc = null;
    target.flHelp = null;
    target.rlToPay = null;
    target.llAskVideo = null;
    target.tvPaid = null;
    target.rlComment = null;

    // Detaching the listeners releases the anonymous listeners, which capture the activity, so the
    // views no longer reference it.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
  }
}
