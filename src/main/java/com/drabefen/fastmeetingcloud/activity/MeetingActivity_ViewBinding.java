/*
 * Butter Knife view binder for MeetingActivity. The constructor looks up ten views in source by
 * id, casts each to its field type and writes it into the matching field of the target activity.
 * unbind nulls those fields and drops the target reference, so a binding can be cleared only once.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.BottomToolBar;
import com.drabefen.fastmeetingcloud.view.InterruptibleRelativeLayout;
import com.drabefen.fastmeetingcloud.view.ScrollVideoLayout;
import com.drabefen.fastmeetingcloud.view.WhiteBoardToolBall;

import butterknife.internal.Utils;

public class MeetingActivity_ViewBinding<T extends MeetingActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public MeetingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type; the quoted field name identifies the failing field in that error.
    target.meetingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.meeting_relative_layout, "field 'meetingRelativeLayout'", RelativeLayout.class);
    target.bottomToolBar = Utils.findRequiredViewAsType(source, R.id.bottom_toolbar, "field 'bottomToolBar'", BottomToolBar.class);
    target.scrollVideoLayout = Utils.findRequiredViewAsType(source, R.id.scroll_video_layout, "field 'scrollVideoLayout'", ScrollVideoLayout.class);
    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'topToolbar'", InterruptibleRelativeLayout.class);
    target.localVideoLayout = Utils.findRequiredViewAsType(source, R.id.local_video_layout, "field 'localVideoLayout'", FrameLayout.class);
    target.whiteBoardToolBall = Utils.findRequiredViewAsType(source, R.id.white_board_tool_ball, "field 'whiteBoardToolBall'", WhiteBoardToolBall.class);
    target.meetingCenterLayout = Utils.findRequiredViewAsType(source, R.id.layout_meeting_center, "field 'meetingCenterLayout'", InterruptibleRelativeLayout.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'timeTextView'", TextView.class);
    target.cameraReverseImageView = Utils.findRequiredViewAsType(source, R.id.image_camera_reverse, "field 'cameraReverseImageView'", ImageView.class);
    target.hangUpImageView = Utils.findRequiredViewAsType(source, R.id.image_hang_up, "field 'hangUpImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.meetingRelativeLayout = null;
    target.bottomToolBar = null;
    target.scrollVideoLayout = null;
    target.topToolbar = null;
    target.localVideoLayout = null;
    target.whiteBoardToolBall = null;
    target.meetingCenterLayout = null;
    target.timeTextView = null;
    target.cameraReverseImageView = null;
    target.hangUpImageView = null;

    // Cleared last, after the fields, so a repeated call is caught by the check above.
    this.target = null;
  }
}
