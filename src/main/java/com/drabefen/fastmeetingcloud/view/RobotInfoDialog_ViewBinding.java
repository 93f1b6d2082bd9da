/*
 * Binds the custom toolbar, the name and address texts, the battery view and the more button of
 * the pen info dialog into the target's fields. Each lookup uses the source view, an id and an
 * expected class, including the custom BackToolBar and BatteryView. unbind nulls every field and
 * then drops the target.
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

public class RobotInfoDialog_ViewBinding<T extends RobotInfoDialog> implements Unbinder {
  protected T target;

  @UiThread
  public RobotInfoDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.penToolbar = Utils.findRequiredViewAsType(source, R.id.info_robot_toolbar, "field 'penToolbar'", BackToolBar.class);
    target.infoRobotName = Utils.findRequiredViewAsType(source, R.id.info_robot_name, "field 'infoRobotName'", TextView.class);
    target.infoRobotAddress = Utils.findRequiredViewAsType(source, R.id.info_robot_address, "field 'infoRobotAddress'", TextView.class);
    target.infoRobotBattery = Utils.findRequiredViewAsType(source, R.id.info_robot_battery, "field 'infoRobotBattery'", BatteryView.class);
    target.robotInfoMore = Utils.findRequiredViewAsType(source, R.id.robot_info_more, "field 'robotInfoMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.penToolbar = null;
    target.infoRobotName = null;
    target.infoRobotAddress = null;
    target.infoRobotBattery = null;
    target.robotInfoMore = null;

    // After this line the binding holds no reference and cannot be reused.
    this.target = null;
  }
}
