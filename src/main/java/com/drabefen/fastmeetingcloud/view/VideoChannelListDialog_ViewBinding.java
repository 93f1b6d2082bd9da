/*
 * Wires two views of a VideoChannelListDialog into its fields when constructed and clears them on
 * unbind. The constructor must run first, and unbind works only once, because a second call finds
 * the target already null and throws.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

/**
 * Binds VideoChannelListDialog's channel list and title; unbind clears them again.
 */
public class VideoChannelListDialog_ViewBinding<T extends VideoChannelListDialog> implements Unbinder {
  protected T target;

  @UiThread
  public VideoChannelListDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than return null when the id is missing or has another
    // type, so a layout lacking either view fails here.
    target.videoChannelListView = Utils.findRequiredViewAsType(source, R.id.video_channel_list_view, "field 'videoChannelListView'", ListView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoChannelListView = null;
    target.titleTextView = null;

    this.target = null;
  }
}
