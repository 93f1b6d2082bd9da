package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class BottomToolBar_ViewBinding<T extends BottomToolBar> implements Unbinder {
  protected T target;

  @UiThread
  public BottomToolBar_ViewBinding(T target, View source) {
    this.target = target;

    // Ids, field names and view classes here must match the @BindView declarations in
    // BottomToolBar.
    target.speechTextView = Utils.findRequiredViewAsType(source, R.id.meeting_speech_textview, "field 'speechTextView'", TextView.class);
    target.videoTextView = Utils.findRequiredViewAsType(source, R.id.meeting_video_textview, "field 'videoTextView'", TextView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'videoContainer'", RelativeLayout.class);
    target.shareTextView = Utils.findRequiredViewAsType(source, R.id.meeting_share_textview, "field 'shareTextView'", TextView.class);
    target.usersTextView = Utils.findRequiredViewAsType(source, R.id.meeting_users_textview, "field 'usersTextView'", TextView.class);
    target.chatTextView = Utils.findRequiredViewAsType(source, R.id.meeting_chat_textview, "field 'chatTextView'", TextView.class);
    target.moreTextView = Utils.findRequiredViewAsType(source, R.id.meeting_more_textview, "field 'moreTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.speechTextView = null;
    target.videoTextView = null;
    target.videoContainer = null;
    target.shareTextView = null;
    target.usersTextView = null;
    target.chatTextView = null;
    target.moreTextView = null;

    this.target = null;
  }
}
