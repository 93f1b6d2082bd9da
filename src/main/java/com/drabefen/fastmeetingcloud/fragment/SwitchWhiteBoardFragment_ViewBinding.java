/*
 * Binds a SwitchWhiteBoardFragment's grid, complete button and toolbar fields to the views found
 * by id under the given root view, and sets those fields back to null on unbind.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class SwitchWhiteBoardFragment_ViewBinding<T extends SwitchWhiteBoardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SwitchWhiteBoardFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing under source or the view has another type, and the
    // quoted field name appears in the error message.
    target.whiteBoardGridView = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'whiteBoardGridView'", GridView.class);
    target.completeButton = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'completeButton'", Button.class);
    target.switchToolBar = Utils.findRequiredViewAsType(source, R.id.switch_tool_bar, "field 'switchToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whiteBoardGridView = null;
    target.completeButton = null;
    target.switchToolBar = null;
  }
}
