/*
 * Connects an AskVideoActivity to its layout. The constructor finds the name, head image, answer,
 * cancel and description views by id, stores them on the activity, and routes clicks on answer and
 * cancel to its clickView. unbind clears those fields and detaches both listeners, and it may run
 * only once.
 */
package com.qualavia.healthcard.modulevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AskVideoActivity_ViewBinding implements Unbinder {
  private AskVideoActivity target;

  /**
   * Held apart from the activity's fields so unbind can still reach these views to remove their
   * listeners after target is cleared.
   */
  private View viewTvAnswer;

  private View viewTvCancel;

  @UiThread
  public AskVideoActivity_ViewBinding(final AskVideoActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'clickView'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    viewTvAnswer = view;
    // The debouncing listener drops a click that arrives before the previous one has finished
    // dispatching, so a rapid double tap is not forwarded twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickView(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'clickView'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickView(view);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskVideoActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivHead = null;
    target.tvAnswer = null;
    target.tvCancel = null;
    target.tvDesc = null;

    viewTvAnswer.setOnClickListener(null);
    viewTvAnswer = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
