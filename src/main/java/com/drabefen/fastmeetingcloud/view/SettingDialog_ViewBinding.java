/*
 * Binds the settings dialog's toolbar and settings layout from the source view, and throws if
 * either id is missing or has the wrong type. unbind clears both fields and the target reference,
 * and calling it twice throws IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class SettingDialog_ViewBinding<T extends SettingDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SettingDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.settingToolbar = Utils.findRequiredViewAsType(source, R.id.dialog_setting_toolbar, "field 'settingToolbar'", BackToolBar.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.dialog_setting_layout, "field 'settingLayout'", MeetingSettingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingToolbar = null;
    target.settingLayout = null;

    this.target = null;
  }
}
