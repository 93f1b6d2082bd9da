/*
 * Binds sixteen views of the whiteboard marking layout to fields of a MarkWhiteBoardFragment, and
 * clears them again later. The constructor looks up each view by id under the given root view and
 * casts it to the field's type. unbind nulls the same fields and then drops the target reference.
 * The constructor must run before the fragment reads these fields, and unbind can succeed only
 * once per binding.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

/**
 * T is bounded by MarkWhiteBoardFragment so that this class can assign the fragment's
 * package-visible fields directly.
 */
public class MarkWhiteBoardFragment_ViewBinding<T extends MarkWhiteBoardFragment> implements Unbinder {
  /**
   * Holds the fragment being bound. It becomes null after unbind, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public MarkWhiteBoardFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: if the id is not found under source, ButterKnife throws, and the
    // quoted field text names the field in the error message.
    target.blackRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_black, "field 'blackRadioButton'", RadioButton.class);
    target.grayRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_gray, "field 'grayRadioButton'", RadioButton.class);
    target.blueRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_blue, "field 'blueRadioButton'", RadioButton.class);
    target.blue2RadioButton = Utils.findRequiredViewAsType(source, R.id.rb_blue2, "field 'blue2RadioButton'", RadioButton.class);
    target.greenRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_green, "field 'greenRadioButton'", RadioButton.class);
    target.yellowRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_yellow, "field 'yellowRadioButton'", RadioButton.class);
    target.orangeRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_orange, "field 'orangeRadioButton'", RadioButton.class);
    target.redRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_red, "field 'redRadioButton'", RadioButton.class);
    target.pencilCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_pencil, "field 'pencilCheckBox'", CheckBox.class);
    target.eraserCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_eraser, "field 'eraserCheckBox'", CheckBox.class);
    target.completeButton = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'completeButton'", Button.class);
    target.whiteBoardLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_white_board, "field 'whiteBoardLinearLayout'", LinearLayout.class);
    target.colorLinearLayout = Utils.findRequiredViewAsType(source, R.id.color_linear_layout, "field 'colorLinearLayout'", LinearLayout.class);
    target.operationLinearLayout = Utils.findRequiredViewAsType(source, R.id.operation_linear_layout, "field 'operationLinearLayout'", LinearLayout.class);
    target.firstColorRowLinearLayout = Utils.findRequiredViewAsType(source, R.id.color_row_first_linear_layout, "field 'firstColorRowLinearLayout'", LinearLayout.class);
    target.secondColorRowLinearLayout = Utils.findRequiredViewAsType(source, R.id.color_row_second_linear_layout, "field 'secondColorRowLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field releases the views, so the fragment no longer holds the old view
    // tree.
    target.blackRadioButton = null;
    target.grayRadioButton = null;
    target.blueRadioButton = null;
    target.blue2RadioButton = null;
    target.greenRadioButton = null;
    target.yellowRadioButton = null;
    target.orangeRadioButton = null;
    target.redRadioButton = null;
    target.pencilCheckBox = null;
    target.eraserCheckBox = null;
    target.completeButton = null;
    target.whiteBoardLinearLayout = null;
    target.colorLinearLayout = null;
    target.operationLinearLayout = null;
    target.firstColorRowLinearLayout = null;
    target.secondColorRowLinearLayout = null;

    // Clearing the target comes last and marks this binding as used up, which the null check above
    // relies on.
    this.target = null;
  }
}
