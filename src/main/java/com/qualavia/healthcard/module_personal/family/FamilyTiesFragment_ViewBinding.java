/*
 * Binds a FamilyTiesFragment's views and routes its clicks. The constructor puts the family-ties
 * text view and the submit button into the target's fields. It also gives the submit button and
 * the family-ties layout debounced click listeners, and both listeners call target.onViewClicked.
 * unbind clears those fields and listeners. A second call to unbind throws IllegalStateException
 * because target is already null.
 */
package com.qualavia.healthcard.module_personal.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FamilyTiesFragment_ViewBinding implements Unbinder {
  private FamilyTiesFragment target;

  /**
   * Kept only so unbind can detach the submit button's listener after the target's field has been
   * cleared.
   */
  private View btnSubmitView;

  /**
   * The family-ties layout has no field on the target, so this reference is the only way unbind
   * can reach it.
   */
  private View layoutFamilyTiesView;

  @UiThread
  public FamilyTiesFragment_ViewBinding(final FamilyTiesFragment target, View source) {
    this.target = target;

    View view;
    // The lookup is required, so binding fails at once if the inflated layout has no view with
    // this id or the view is not a TextView.
    target.tvFamilyTies = Utils.findRequiredViewAsType(source, R.id.tv_family_ties, "field 'tvFamilyTies'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout is bound only for clicks and shares onViewClicked with the submit button, so the
    // fragment must tell the two apart by view id.
    view = Utils.findRequiredView(source, R.id.layout_family_ties, "method 'onViewClicked'");
    layoutFamilyTiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyTiesFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFamilyTies = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    layoutFamilyTiesView.setOnClickListener(null);
    layoutFamilyTiesView = null;
  }
}
