/*
 * Binds views for ButterKnife. The constructor finds the frame by id in the source view and
 * assigns it to the target's field, failing if the view is missing or of another type. unbind then
 * clears that field and the reference to the target.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

/**
 * Binds VideoFullScreenFragment's full-screen video frame; unbind clears it again.
 */
public class VideoFullScreenFragment_ViewBinding<T extends VideoFullScreenFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoFullScreenFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.fullVideoLayout = Utils.findRequiredViewAsType(source, R.id.full_video_layout, "field 'fullVideoLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fullVideoLayout = null;

    this.target = null;
  }
}
