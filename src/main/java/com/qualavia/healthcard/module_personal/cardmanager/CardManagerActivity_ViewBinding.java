/*
 * Finds CardManagerActivity's recycler view in the given root view and stores it in the activity's
 * field; unbind clears that field again.
 */
package com.qualavia.healthcard.module_personal.cardmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.Utils;

public class CardManagerActivity_ViewBinding implements Unbinder {
  private CardManagerActivity target;

  @UiThread
  public CardManagerActivity_ViewBinding(CardManagerActivity target, View source) {
    this.target = target;

    target.rvCardManager = Utils.findRequiredViewAsType(source, R.id.rv_card_manager, "field 'rvCardManager'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CardManagerActivity target = this.target;
    // A second unbind call finds target already null and throws, so the bindings can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCardManager = null;
  }
}
