/*
 * Binds the nine annotated view fields of ServerSettingActivity to views found under a source
 * view, and clears them again. The constructor looks up each id with ButterKnife's
 * findRequiredViewAsType, which throws if a view is missing or of the wrong type, so the layout
 * must contain all nine ids. unbind nulls every field and then the stored target, so a second call
 * throws instead of clearing twice.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class ServerSettingActivity_ViewBinding<T extends ServerSettingActivity> implements Unbinder {
  /**
   * The activity whose fields are written; unbind sets it to null to mark the binding as cleared.
   */
  protected T target;

  @UiThread
  public ServerSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when the lookup fails.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.serverSettingSwitch = Utils.findRequiredViewAsType(source, R.id.server_setting_switch, "field 'serverSettingSwitch'", SwitchCompat.class);
    target.serverAddressEditText = Utils.findRequiredViewAsType(source, R.id.server_address_edittext, "field 'serverAddressEditText'", TextInputEditText.class);
    target.serverPortEditText = Utils.findRequiredViewAsType(source, R.id.server_port_edittext, "field 'serverPortEditText'", TextInputEditText.class);
    target.serverInputContainer = Utils.findRequiredViewAsType(source, R.id.server_input_container, "field 'serverInputContainer'", RelativeLayout.class);
    target.spinnerImageView = Utils.findRequiredViewAsType(source, R.id.spinner_imageview, "field 'spinnerImageView'", ImageView.class);
    target.serverAddressLayout = Utils.findRequiredViewAsType(source, R.id.server_address_layout, "field 'serverAddressLayout'", TextInputLayout.class);
    target.serverPortLayout = Utils.findRequiredViewAsType(source, R.id.server_port_layout, "field 'serverPortLayout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.serverSettingSwitch = null;
    target.serverAddressEditText = null;
    target.serverPortEditText = null;
    target.serverInputContainer = null;
    target.spinnerImageView = null;
    target.serverAddressLayout = null;
    target.serverPortLayout = null;

    // Cleared last, so the null check above detects a repeated unbind.
    this.target = null;
  }
}
