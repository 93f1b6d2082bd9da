/*
 * Binds the horizontal and vertical video strips of a ScrollVideoLayout, each with a toolbar,
 * scroll view, hide and zoom icons and a container, plus the ball icon, and clears them in
 * unbind(). The constructor fills every field once, and after unbind() the binding can no longer
 * be used.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class ScrollVideoLayout_ViewBinding<T extends ScrollVideoLayout> implements Unbinder {
  protected T target;

  /**
   * Each lookup casts the view found under source to the field's type and throws if the id is
   * missing or the type differs; the quoted text names the field in that error.
   */
  @UiThread
  public ScrollVideoLayout_ViewBinding(T target, View source) {
    this.target = target;

    // The four horizontal views: toolbar, scroll view, hide icon and zoom icon.
    target.horizontalScrollToolBar = Utils.findRequiredViewAsType(source, R.id.rlayout_ScrollView_video_top, "field 'horizontalScrollToolBar'", RelativeLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.horizontalCloseImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_hide, "field 'horizontalCloseImageView'", ImageView.class);
    target.horizontalZoomImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_zoom, "field 'horizontalZoomImageView'", ImageView.class);
    // The vertical counterparts of the same four views, with separate ids.
    target.verticalScrollToolBar = Utils.findRequiredViewAsType(source, R.id.vertical_tool_layout, "field 'verticalScrollToolBar'", RelativeLayout.class);
    target.verticalScrollview = Utils.findRequiredViewAsType(source, R.id.vertical_scrollview, "field 'verticalScrollview'", ScrollView.class);
    target.verticalCloseImageView = Utils.findRequiredViewAsType(source, R.id.vertical_video_hide, "field 'verticalCloseImageView'", ImageView.class);
    target.verticalZoomImageView = Utils.findRequiredViewAsType(source, R.id.vertical_video_zoom, "field 'verticalZoomImageView'", ImageView.class);
    target.ballImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_ball, "field 'ballImageView'", ImageView.class);
    // The two containers are bound last; the field order carries no dependency.
    target.horizontalScrollVideoLayout = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_video_layout, "field 'horizontalScrollVideoLayout'", RelativeLayout.class);
    target.verticalScrollVideoLayout = Utils.findRequiredViewAsType(source, R.id.vertical_scroll_video_layout, "field 'verticalScrollVideoLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled here.
    target.horizontalScrollToolBar = null;
    target.horizontalScrollView = null;
    target.horizontalCloseImageView = null;
    target.horizontalZoomImageView = null;
    target.verticalScrollToolBar = null;
    target.verticalScrollview = null;
    target.verticalCloseImageView = null;
    target.verticalZoomImageView = null;
    target.ballImageView = null;
    target.horizontalScrollVideoLayout = null;
    target.verticalScrollVideoLayout = null;

    // Dropping the reference keeps this binding from holding the layout.
    this.target = null;
  }
}
