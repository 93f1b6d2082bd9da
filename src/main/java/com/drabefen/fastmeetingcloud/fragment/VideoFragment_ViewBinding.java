/*
 * Binds a VideoFragment's frame layout and both fill views to the views with matching ids under
 * the given root view, and nulls them on unbind; a second unbind throws because target is already
 * cleared.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.bigVideoLayout = Utils.findRequiredViewAsType(source, R.id.big_video_layout, "field 'bigVideoLayout'", FrameLayout.class);
    // The fill views are looked up with findRequiredView and no type, so any View subclass is
    // accepted.
    target.bottomFillView = Utils.findRequiredView(source, R.id.bottom_fill_view, "field 'bottomFillView'");
    target.endFillView = Utils.findRequiredView(source, R.id.end_fill_view, "field 'endFillView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigVideoLayout = null;
    target.bottomFillView = null;
    target.endFillView = null;
  }
}
