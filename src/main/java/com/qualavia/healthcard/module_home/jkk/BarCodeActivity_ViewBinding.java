/*
 * Looks up BarCodeActivity's three required views from source into its fields; unbind clears them
 * again. No listeners are attached here, so unbind only nulls fields. It may run once; a second
 * call finds target null and throws IllegalStateException.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.Utils;

public class BarCodeActivity_ViewBinding implements Unbinder {
  private BarCodeActivity target;

  @UiThread
  public BarCodeActivity_ViewBinding(BarCodeActivity target, View source) {
    this.target = target;

    target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tv_bar_code, "field 'tvBarCode'", TextView.class);
    target.layoutBarRoot = Utils.findRequiredViewAsType(source, R.id.layout_bar_root, "field 'layoutBarRoot'", LinearLayout.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.tvBarCode = null;
    target.layoutBarRoot = null;
    target.imgCode = null;
  }
}
