/*
 * Binds the add-family-member screen's views from an inflated layout into a FamilyAddFragment and
 * routes its clicks back to that fragment. The constructor looks up each view by id, assigns the
 * typed ones to the fragment's fields, and attaches debouncing listeners to four views. Each of
 * those listeners calls the fragment's onViewClicked with the clicked view, so that one method
 * tells them apart by id. unbind reverses this exactly once, clearing the fragment's fields and
 * detaching every listener.
 */
package com.qualavia.healthcard.module_personal.family;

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

public class FamilyAddFragment_ViewBinding implements Unbinder {
  private FamilyAddFragment target;

  /**
   * Each clickable view is kept in its own field so unbind can detach its listener. For
   * iv_scan_bank and layout_family_ties this is the only reference, because the fragment gets no
   * field for them.
   */
  private View viewGetYzm;

  private View viewFamilyNext;

  private View viewScanBank;

  private View viewFamilyTies;

  @UiThread
  public FamilyAddFragment_ViewBinding(final FamilyAddFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.etTiesName = Utils.findRequiredViewAsType(source, R.id.et_ties_name, "field 'etTiesName'", EditText.class);
    target.etTiesIdcard = Utils.findRequiredViewAsType(source, R.id.et_ties_idcard, "field 'etTiesIdcard'", EditText.class);
    target.etTiesPhone = Utils.findRequiredViewAsType(source, R.id.et_ties_phone, "field 'etTiesPhone'", EditText.class);
    target.etTiesYzm = Utils.findRequiredViewAsType(source, R.id.et_ties_yzm, "field 'etTiesYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_yzm, "field 'btnGetYzm' and method 'onViewClicked'");
    target.btnGetYzm = Utils.castView(view, R.id.btn_get_yzm, "field 'btnGetYzm'", Button.class);
    viewGetYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_family_next, "field 'btnFamilyNext' and method 'onViewClicked'");
    target.btnFamilyNext = Utils.castView(view, R.id.btn_family_next, "field 'btnFamilyNext'", Button.class);
    viewFamilyNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFamilyTies = Utils.findRequiredViewAsType(source, R.id.tv_family_ties, "field 'tvFamilyTies'", TextView.class);
    // This view is bound only for its click: no fragment field is set, and the shared
    // onViewClicked receives it.
    view = Utils.findRequiredView(source, R.id.iv_scan_bank, "method 'onViewClicked'");
    viewScanBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_family_ties, "method 'onViewClicked'");
    viewFamilyTies = view;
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
    FamilyAddFragment target = this.target;
    // Clearing target first makes a second unbind fail here, instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTiesName = null;
    target.etTiesIdcard = null;
    target.etTiesPhone = null;
    target.etTiesYzm = null;
    target.btnGetYzm = null;
    target.btnFamilyNext = null;
    target.tvFamilyTies = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    viewGetYzm.setOnClickListener(null);
    viewGetYzm = null;
    viewFamilyNext.setOnClickListener(null);
    viewFamilyNext = null;
    viewScanBank.setOnClickListener(null);
    viewScanBank = null;
    viewFamilyTies.setOnClickListener(null);
    viewFamilyTies = null;
  }
}
