/*
 * Connects CardMedicalActivity's fields to the views in the layout and routes clicks on the add
 * button and on the empty-card panel to onViewClicked. Both click listeners are
 * DebouncingOnClickListener instances, which drop rapid repeated clicks. The two clicked views are
 * kept in fields so that unbind can detach their listeners. unbind clears every bound field and
 * may run only once.
 */
package com.qualavia.healthcard.module_personal.cardmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CardMedicalActivity_ViewBinding implements Unbinder {
  private CardMedicalActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the typed reference lives
   * in target.btnAdd.
   */
  private View btnAddView;
  private View layoutNotVisitcardView;

  @UiThread
  public CardMedicalActivity_ViewBinding(final CardMedicalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names both the field
    // and the method so that error points at the binding.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    // The view already found is looked up again with a type check, so a view that is not a Button
    // fails here instead of at use.
    target.btnAdd = Utils.findRequiredViewAsType(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_not_visitcard, "field 'layoutNotVisitcard' and method 'onViewClicked'");
    target.layoutNotVisitcard = Utils.findRequiredViewAsType(view, R.id.layout_not_visitcard, "field 'layoutNotVisitcard'", LinearLayout.class);
    layoutNotVisitcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are bound only as fields; they get no click handling.
    target.rl_sbInfo = Utils.findRequiredViewAsType(source, R.id.rl_sbInfo, "field 'rl_sbInfo'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSbc = Utils.findRequiredViewAsType(source, R.id.tv_sbc, "field 'tvSbc'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_cardNo, "field 'tvCardNo'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CardMedicalActivity target = this.target;
    // A second call finds target already null and throws, so the bindings are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAdd = null;
    target.layoutNotVisitcard = null;
    target.rl_sbInfo = null;
    target.tvName = null;
    target.tvSbc = null;
    target.tvCardNo = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    layoutNotVisitcardView.setOnClickListener(null);
    layoutNotVisitcardView = null;
  }
}
