/*
 * Wires FreezeActivity's views the way ButterKnife's generated bindings do. The constructor finds
 * the card field and freeze button in the source view and stores them in the activity's fields. It
 * also routes debounced button clicks to onViewClicked. unbind reverses this once: it nulls the
 * fields and detaches the listener, and a second call throws IllegalStateException.
 */
package com.qualavia.healthcard.module_login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FreezeActivity_ViewBinding implements Unbinder {
  private FreezeActivity target;

  /**
   * Kept so unbind can remove the click listener from the same button view after the activity's
   * field has been cleared.
   */
  private View viewBtnFreeze1;

  @UiThread
  public FreezeActivity_ViewBinding(final FreezeActivity target, View source) {
    this.target = target;

    View view;
    target.etCard = Utils.findRequiredViewAsType(source, R.id.edt_card, "field 'etCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_freeze1, "field 'btnFreeze1' and method 'onViewClicked'");
    target.btnFreeze1 = Utils.castView(view, R.id.btn_freeze1, "field 'btnFreeze1'", Button.class);
    viewBtnFreeze1 = view;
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
    FreezeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCard = null;
    target.btnFreeze1 = null;

    viewBtnFreeze1.setOnClickListener(null);
    viewBtnFreeze1 = null;
  }
}
