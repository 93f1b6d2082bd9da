package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class CamerasMenuDialog_ViewBinding<T extends CamerasMenuDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CamerasMenuDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Ids, field names and view classes here must match the @BindView declarations in
    // CamerasMenuDialog.
    target.frontTextView = Utils.findRequiredViewAsType(source, R.id.front_camera_textview, "field 'frontTextView'", TextView.class);
    target.backTextView = Utils.findRequiredViewAsType(source, R.id.back_camera_textview, "field 'backTextView'", TextView.class);
    target.backCameraContainer = Utils.findRequiredViewAsType(source, R.id.back_camera_linearlayout, "field 'backCameraContainer'", LinearLayout.class);
    target.closeTextView = Utils.findRequiredViewAsType(source, R.id.close_camera_textview, "field 'closeTextView'", TextView.class);
    target.closeCameraContainer = Utils.findRequiredViewAsType(source, R.id.close_camera_linearlayout, "field 'closeCameraContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled after the fields are cleared, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frontTextView = null;
    target.backTextView = null;
    target.backCameraContainer = null;
    target.closeTextView = null;
    target.closeCameraContainer = null;

    this.target = null;
  }
}
