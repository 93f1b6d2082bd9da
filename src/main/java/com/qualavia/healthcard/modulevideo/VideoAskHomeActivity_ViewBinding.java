/*
 * Binds VideoAskHomeActivity's rvDoctor and tvDocList fields to their views by id when it is
 * constructed, and nulls them again on unbind.
 */
package com.qualavia.healthcard.modulevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.Utils;

public class VideoAskHomeActivity_ViewBinding implements Unbinder {
  private VideoAskHomeActivity target;

  @UiThread
  public VideoAskHomeActivity_ViewBinding(VideoAskHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the view is missing or has a
    // different type.
    target.rvDoctor = Utils.findRequiredViewAsType(source, R.id.rv_doctor, "field 'rvDoctor'", RecyclerView.class);
    target.tvDocList = Utils.findRequiredViewAsType(source, R.id.tv_doclist, "field 'tvDocList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAskHomeActivity target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDoctor = null;
    target.tvDocList = null;
  }
}
