/*
 * Binds SettingActivity's toolbar and settings layout from a source view and nulls them on unbind.
 * A missing or mistyped view makes the constructor throw, and a second unbind throws because the
 * target is already null.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.BackToolBar;
import com.drabefen.fastmeetingcloud.view.JoinMeetingSettingLayout;

import butterknife.internal.Utils;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.setting_toolbar, "field 'toolBar'", BackToolBar.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_content, "field 'settingLayout'", JoinMeetingSettingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.settingLayout = null;

    // Cleared last, so the check at the top of unbind catches a repeated call.
    this.target = null;
  }
}
