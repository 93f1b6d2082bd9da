/*
 * Connects a DocOrderDetailActivity to its inflated layout. The constructor looks up nineteen
 * views by resource id and stores them in the activity's fields, then finds four clickable views
 * and sends each one's clicks to the activity's clickView. The binding keeps its own references to
 * those four views so that unbind can detach their listeners later. Construction must happen on
 * the UI thread after the layout exists. unbind may run only once, and afterwards the activity's
 * view fields are null.
 */
package com.qualavia.healthcard.modulevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.widgets.RatingBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DocOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here is how unbind detects that it
   * has already run.
   */
  private DocOrderDetailActivity target;

  /**
   * This and the next three View fields are kept only so unbind can remove their click listeners;
   * the activity has no fields for them.
   */
  private View refundView;

  private View videoView;

  private View gotoView;

  private View submitView;

  /**
   * Every lookup is required: if source lacks an id, or the view there has another type, Butter
   * Knife throws and names the field or method from the description string. The layout must
   * therefore contain all twenty-three ids.
   */
  @UiThread
  public DocOrderDetailActivity_ViewBinding(final DocOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.llAskVideo = Utils.findRequiredViewAsType(source, R.id.ll_ask_video, "field 'llAskVideo'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_sta_desc, "field 'tvStatusDesc'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_ordername, "field 'tvOrderName'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrderTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderNo'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.llOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_order_status, "field 'llOrderStatus'", LinearLayout.class);
    target.tvRefundDesc = Utils.findRequiredViewAsType(source, R.id.tv_refund_desc, "field 'tvRefundDesc'", TextView.class);
    target.rbStars = Utils.findRequiredViewAsType(source, R.id.rb_stars, "field 'rbStars'", RatingBar.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvCommentHint = Utils.findRequiredViewAsType(source, R.id.tv_comment_hint, "field 'tvCommentHint'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvCommentType = Utils.findRequiredViewAsType(source, R.id.tv_comment_type, "field 'tvCommentType'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refund, "method 'clickView'");
    refundView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // debounced, so a quick double tap reaches clickView once; all four targets share clickView,
    // which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "method 'clickView'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto, "method 'clickView'");
    gotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'clickView'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocOrderDetailActivity target = this.target;
    // Clearing target before anything else makes a second call throw IllegalStateException instead
    // of running over views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views; activity code that reads these fields
    // after unbind sees null.
    target.ivHead = null;
    target.llAskVideo = null;
    target.tvStatus = null;
    target.tvStatusDesc = null;
    target.llStatus = null;
    target.tvName = null;
    target.tvOrderName = null;
    target.tvOrderTime = null;
    target.tvOrderNo = null;
    target.tvOrderStatus = null;
    target.llOrderStatus = null;
    target.tvRefundDesc = null;
    target.rbStars = null;
    target.llComment = null;
    target.tvCommentHint = null;
    target.etComment = null;
    target.tvCommentType = null;
    target.tvComment = null;
    target.llSubmit = null;

    // Each anonymous listener captures the activity as target, so listeners are removed before the
    // references are dropped to stop the views from keeping the activity reachable.
    refundView.setOnClickListener(null);
    refundView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    gotoView.setOnClickListener(null);
    gotoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
