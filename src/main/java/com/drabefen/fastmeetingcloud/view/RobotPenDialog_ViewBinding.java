/*
 * Binds the pen dialog's toolbar, device list, layout containers, scan icon, swipe layout and
 * refresh button into a RobotPenDialog, and clears them in unbind().
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class RobotPenDialog_ViewBinding<T extends RobotPenDialog> implements Unbinder {
  protected T target;

  @UiThread
  public RobotPenDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.penToolbar = Utils.findRequiredViewAsType(source, R.id.dialog_pen_toolbar, "field 'penToolbar'", BackToolBar.class);
    target.penListView = Utils.findRequiredViewAsType(source, R.id.dialog_pen_listview, "field 'penListView'", ListView.class);
    // These two fields are declared as plain View, so they are looked up without a type cast; a
    // missing id still throws.
    target.robotListLayout = Utils.findRequiredView(source, R.id.robot_list_layout, "field 'robotListLayout'");
    target.noRobotLayout = Utils.findRequiredView(source, R.id.layout_no_robot, "field 'noRobotLayout'");
    target.robotScanningView = Utils.findRequiredViewAsType(source, R.id.iv_robot_scanning, "field 'robotScanningView'", ImageView.class);
    target.robotSwipeLayout = Utils.findRequiredViewAsType(source, R.id.robot_srl_room_list, "field 'robotSwipeLayout'", SwipeRefreshLayout.class);
    target.robotRefreshBtn = Utils.findRequiredViewAsType(source, R.id.robot_refresh_btn, "field 'robotRefreshBtn'", Button.class);
  }

  /**
   * Overrides must call super; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.penToolbar = null;
    target.penListView = null;
    target.robotListLayout = null;
    target.noRobotLayout = null;
    target.robotScanningView = null;
    target.robotSwipeLayout = null;
    target.robotRefreshBtn = null;

    // Clearing target lets the dialog and its views be released after unbinding.
    this.target = null;
  }
}
