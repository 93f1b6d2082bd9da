/*
 * Binds CardMedicalInfoFragment's view fields and routes clicks on btn_submit, layout_insured and
 * layout_time to its onViewClicked, which tells them apart by view id. Every view is required, so
 * a missing id fails during binding. unbind clears the fields and listeners and may run only once.
 */
package com.qualavia.healthcard.module_personal.cardmanager.fragment;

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

public class CardMedicalInfoFragment_ViewBinding implements Unbinder {
  private CardMedicalInfoFragment target;

  private View viewBtnSubmit;

  private View viewLayoutInsured;

  private View viewLayoutTime;

  @UiThread
  public CardMedicalInfoFragment_ViewBinding(final CardMedicalInfoFragment target, View source) {
    this.target = target;

    View view;
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", TextView.class);
    target.etPersonIdcard = Utils.findRequiredViewAsType(source, R.id.et_person_idcard, "field 'etPersonIdcard'", TextView.class);
    target.tvInsured = Utils.findRequiredViewAsType(source, R.id.tv_insured, "field 'tvInsured'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    // btn_submit is both a field and a click source, so it is looked up once and then cast. The
    // two layouts get listeners only and no fields.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // Each listener passes the clicked view through. DebouncingOnClickListener ignores further
    // clicks until the main thread has run the re-enable it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_insured, "method 'onViewClicked'");
    viewLayoutInsured = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_time, "method 'onViewClicked'");
    viewLayoutTime = view;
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
    CardMedicalInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a second unbind into an IllegalStateException instead of a
    // repeat.
    this.target = null;

    target.etPersonName = null;
    target.etPersonIdcard = null;
    target.tvInsured = null;
    target.tvTime = null;
    target.etCard = null;
    target.btnSubmit = null;

    // The three click views are held only so their listeners can be removed here.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewLayoutInsured.setOnClickListener(null);
    viewLayoutInsured = null;
    viewLayoutTime.setOnClickListener(null);
    viewLayoutTime = null;
  }
}
