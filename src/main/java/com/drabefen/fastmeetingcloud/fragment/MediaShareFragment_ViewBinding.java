/*
 * Binds the three layout views MediaShareFragment needs: the root layout, the pause overlay and
 * the default background. It looks them up by id on construction and nulls them on unbind; a
 * second unbind throws.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class MediaShareFragment_ViewBinding<T extends MediaShareFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MediaShareFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id throws, with the quoted field text in the message. The fragment must not read
    // these fields before this constructor has finished.
    target.mediaShareLayout = Utils.findRequiredViewAsType(source, R.id.media_share_layout, "field 'mediaShareLayout'", RelativeLayout.class);
    target.pauseImageView = Utils.findRequiredViewAsType(source, R.id.pause_image_view, "field 'pauseImageView'", ImageView.class);
    target.defaultBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.default_background_image_view, "field 'defaultBackgroundImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mediaShareLayout = null;
    target.pauseImageView = null;
    target.defaultBackgroundImageView = null;

    // A null target marks the binding as cleared, so the check above rejects any repeated call.
    this.target = null;
  }
}
