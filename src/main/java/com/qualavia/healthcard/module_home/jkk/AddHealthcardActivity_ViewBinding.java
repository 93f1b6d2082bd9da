/*
 * Wires AddHealthcardActivity's views from source into its fields: the two EditTexts, the get-code
 * button and the organisation label. It attaches debouncing click listeners to btn_getyzm, tv_jg
 * and btn_submit, all of which call onViewClicked. It keeps those three views so unbind can detach
 * the listeners. unbind nulls the activity's fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddHealthcardActivity_ViewBinding implements Unbinder {
  private AddHealthcardActivity target;

  private View btnGetYzmView;

  private View tvJgView;

  private View btnSubmitView;

  @UiThread
  public AddHealthcardActivity_ViewBinding(AddHealthcardActivity target, View source) {
    this.target = target;

    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtYzm = Utils.findRequiredViewAsType(source, R.id.edt_yzm, "field 'edtYzm'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_getyzm, "field 'btnGetYzm' and method 'onViewClicked'");
    target.btnGetYzm = Utils.castView(view, R.id.btn_getyzm, "field 'btnGetYzm'", Button.class);
    btnGetYzmView = view;
    // DebouncingOnClickListener drops taps that follow in quick succession, so a double tap does
    // not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jg, "field 'tvJg' and method 'onViewClicked'");
    target.tvJg = Utils.castView(view, R.id.tv_jg, "field 'tvJg'", TextView.class);
    tvJgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_submit has no field in the activity, so only its listener is set, and the view is kept
    // so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHealthcardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.edtPhone = null;
    target.edtYzm = null;
    target.btnGetYzm = null;
    target.tvJg = null;

    btnGetYzmView.setOnClickListener(null);
    btnGetYzmView = null;
    tvJgView.setOnClickListener(null);
    tvJgView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
