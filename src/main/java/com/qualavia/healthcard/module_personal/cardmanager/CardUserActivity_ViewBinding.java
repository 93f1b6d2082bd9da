/*
 * Finds CardUserActivity's prompt text view and member recycler view in the given root view and
 * assigns them to the activity's fields. unbind nulls both fields and drops the target reference.
 */
package com.qualavia.healthcard.module_personal.cardmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.Utils;

public class CardUserActivity_ViewBinding implements Unbinder {
  private CardUserActivity target;

  @UiThread
  public CardUserActivity_ViewBinding(CardUserActivity target, View source) {
    this.target = target;

    target.tvCertPrompt = Utils.findRequiredViewAsType(source, R.id.tv_cert_prompt, "field 'tvCertPrompt'", TextView.class);
    target.rvCertCard = Utils.findRequiredViewAsType(source, R.id.rv_cert_card, "field 'rvCertCard'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CardUserActivity target = this.target;
    // A second unbind call finds target already null and throws, so the bindings are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCertPrompt = null;
    target.rvCertCard = null;
  }
}
