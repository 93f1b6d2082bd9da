/*
 * Assigns UserItemViewHolder's five annotated view fields from an inflated row and clears them on
 * unbind; the holder's ButterKnife.bind call in its constructor is what creates this binding.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class UserItemViewHolder_ViewBinding<T extends UserItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source layout or the view has another type,
    // so a layout mismatch shows up at bind time.
    target.roleImageView = Utils.findRequiredViewAsType(source, R.id.iv_role, "field 'roleImageView'", ImageView.class);
    target.videoImageView = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'videoImageView'", ImageView.class);
    target.audioImageView = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'audioImageView'", ImageView.class);
    target.mainImageView = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mainImageView'", ImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userNameTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roleImageView = null;
    target.videoImageView = null;
    target.audioImageView = null;
    target.mainImageView = null;
    target.userNameTextView = null;

    // Clearing target is what makes any later unbind fail.
    this.target = null;
  }
}
