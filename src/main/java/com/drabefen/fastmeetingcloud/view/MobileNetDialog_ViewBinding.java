/*
 * Binds the checkbox and two text buttons of the mobile network dialog by id into the target's
 * fields, then nulls them in unbind. A second unbind throws, since the target reference is cleared
 * on the first.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class MobileNetDialog_ViewBinding<T extends MobileNetDialog> implements Unbinder {
  protected T target;

  @UiThread
  public MobileNetDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.noTipCheckBox = Utils.findRequiredViewAsType(source, R.id.no_tip_radiobutton, "field 'noTipCheckBox'", CheckBox.class);
    target.continueTextView = Utils.findRequiredViewAsType(source, R.id.continue_textview, "field 'continueTextView'", TextView.class);
    target.exitTextView = Utils.findRequiredViewAsType(source, R.id.exit_textview, "field 'exitTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noTipCheckBox = null;
    target.continueTextView = null;
    target.exitTextView = null;

    this.target = null;
  }
}
