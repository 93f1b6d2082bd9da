/*
 * Binds the views of the robot "more" menu and rename panel into a RobotInfoMoreDialog, and
 * releases them again through the Unbinder contract. The constructor fills every view field of the
 * target, and unbind() clears the same fields.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class RobotInfoMoreDialog_ViewBinding<T extends RobotInfoMoreDialog> implements Unbinder {
  protected T target;

  /**
   * Looks up each view under source by id and casts it to the declared type; a missing id or a
   * wrong type makes findRequiredViewAsType throw, and the quoted field text names the field in
   * that error.
   */
  @UiThread
  public RobotInfoMoreDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutRobotMore = Utils.findRequiredViewAsType(source, R.id.layout_robot_more_menu, "field 'layoutRobotMore'", LinearLayout.class);
    target.layoutRobotRename = Utils.findRequiredViewAsType(source, R.id.layout_robot_rename, "field 'layoutRobotRename'", RelativeLayout.class);
    target.ivRobotEditName = Utils.findRequiredViewAsType(source, R.id.tv_robot_edit_name, "field 'ivRobotEditName'", TextView.class);
    target.tvRobotDisconnect = Utils.findRequiredViewAsType(source, R.id.tv_robot_disconnect, "field 'tvRobotDisconnect'", TextView.class);
    target.editRobotRename = Utils.findRequiredViewAsType(source, R.id.robot_rename_edit, "field 'editRobotRename'", EditText.class);
    target.tvRobotRenameOk = Utils.findRequiredViewAsType(source, R.id.robot_rename_ok, "field 'tvRobotRenameOk'", TextView.class);
    target.tvRobotRenameCancel = Utils.findRequiredViewAsType(source, R.id.robot_rename_cancel, "field 'tvRobotRenameCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutRobotMore = null;
    target.layoutRobotRename = null;
    target.ivRobotEditName = null;
    target.tvRobotDisconnect = null;
    target.editRobotRename = null;
    target.tvRobotRenameOk = null;
    target.tvRobotRenameCancel = null;

    // Dropping the reference keeps this binding from holding the dialog after teardown.
    this.target = null;
  }
}
