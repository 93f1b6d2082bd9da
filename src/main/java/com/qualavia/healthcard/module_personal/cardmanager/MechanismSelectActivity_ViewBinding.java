/*
 * Binds MechanismSelectActivity's annotated view fields and its tv_set_cancel click by looking
 * each view up in the given root, and unbind undoes all of it. Every lookup is required, so a
 * layout missing any of these ids fails during binding rather than leaving a null field.
 */
package com.qualavia.healthcard.module_personal.cardmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.widgets.SearchEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MechanismSelectActivity_ViewBinding implements Unbinder {
  private MechanismSelectActivity target;

  private View viewSetCancel;

  @UiThread
  public MechanismSelectActivity_ViewBinding(final MechanismSelectActivity target, View source) {
    this.target = target;

    View view;
    target.svHome = Utils.findRequiredViewAsType(source, R.id.sv_home, "field 'svHome'", LinearLayout.class);
    target.tvLocationArea = Utils.findRequiredViewAsType(source, R.id.tv_location_area, "field 'tvLocationArea'", TextView.class);
    target.rvHospital = Utils.findRequiredViewAsType(source, R.id.rv_hospital, "field 'rvHospital'", RecyclerView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.setDisease = Utils.findRequiredViewAsType(source, R.id.set_disease, "field 'setDisease'", SearchEditText.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    // The view is held in viewSetCancel only so unbind can remove its listener.
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // it posts after a click.
    view = Utils.findRequiredView(source, R.id.tv_set_cancel, "method 'onViewClicked'");
    viewSetCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MechanismSelectActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
    target.tvLocationArea = null;
    target.rvHospital = null;
    target.tvArea = null;
    target.setDisease = null;
    target.tvPrompt = null;

    viewSetCancel.setOnClickListener(null);
    viewSetCancel = null;
  }
}
