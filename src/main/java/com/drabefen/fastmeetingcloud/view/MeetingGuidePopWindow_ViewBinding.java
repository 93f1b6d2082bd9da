/*
 * Looks up the guide RelativeLayout in the source view and stores it in the target's field. unbind
 * clears that field and the target, so a second unbind throws.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

/**
 * Binds MeetingGuidePopWindow's guide layout; unbind clears it again.
 */
public class MeetingGuidePopWindow_ViewBinding<T extends MeetingGuidePopWindow> implements Unbinder {
  protected T target;

  @UiThread
  public MeetingGuidePopWindow_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view is not a
    // RelativeLayout.
    target.guideRelativeLayout = Utils.findRequiredViewAsType(source, R.id.guide_relative_layout, "field 'guideRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After one unbind the target is null, so this guard rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideRelativeLayout = null;

    this.target = null;
  }
}
