/*
 * Binds three views of a guide popup window into the target's fields, then clears them again in
 * unbind. The constructor looks up each view by id under the source view and checks its type
 * before storing it. The target is held until unbind, so unbind can run only once.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class MarkFragmentGuidePopupWindow_ViewBinding<T extends MarkFragmentGuidePopupWindow> implements Unbinder {
  protected T target;

  @UiThread
  public MarkFragmentGuidePopupWindow_ViewBinding(T target, View source) {
    this.target = target;

    target.guideTip = Utils.findRequiredViewAsType(source, R.id.mark_guide_tip, "field 'guideTip'", TextView.class);
    target.guideHand = Utils.findRequiredViewAsType(source, R.id.mark_guide_hand, "field 'guideHand'", ImageView.class);
    target.guideMarkLayout = Utils.findRequiredViewAsType(source, R.id.guide_mark_layout, "field 'guideMarkLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideTip = null;
    target.guideHand = null;
    target.guideMarkLayout = null;

    this.target = null;
  }
}
