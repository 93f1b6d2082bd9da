/*
 * Binds SecuritySettingActivity's settings list and health-card switch from the given root view,
 * and clears them again on unbind. findRequiredViewAsType throws if either id is missing or has
 * the wrong type, so the layout must contain both views.
 */
package com.qualavia.healthcard.module_personal.security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.Utils;

public class SecuritySettingActivity_ViewBinding implements Unbinder {
  private SecuritySettingActivity target;

  @UiThread
  public SecuritySettingActivity_ViewBinding(SecuritySettingActivity target, View source) {
    this.target = target;

    target.rvSecuritySetting = Utils.findRequiredViewAsType(source, R.id.rv_security_setting, "field 'rvSecuritySetting'", RecyclerView.class);
    target.TvKg = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'TvKg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecuritySettingActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSecuritySetting = null;
    target.TvKg = null;
  }
}
