/*
 * Connects CardSuccessFragment's annotated fields and click method to the views of the inflated
 * layout and disconnects them again. The constructor looks up each required view by id, failing
 * with the quoted description if a view is missing or of the wrong type, and routes return-button
 * clicks to onViewClicked through ButterKnife's debouncing listener, which drops rapid repeat
 * clicks. unbind clears the fragment's fields and the listener.
 */
package com.qualavia.healthcard.module_personal.cardmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CardSuccessFragment_ViewBinding implements Unbinder {
  private CardSuccessFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View viewBtnModifyReturn;

  @UiThread
  public CardSuccessFragment_ViewBinding(final CardSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.tvModifyPrompt = Utils.findRequiredViewAsType(source, R.id.tv_modify_prompt, "field 'tvModifyPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_modify_return, "field 'btnModifyReturn' and method 'onViewClicked'");
    target.btnModifyReturn = Utils.castView(view, R.id.btn_modify_return, "field 'btnModifyReturn'", Button.class);
    viewBtnModifyReturn = view;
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
    CardSuccessFragment target = this.target;
    // The first unbind nulls target, so a second call fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModifyPrompt = null;
    target.btnModifyReturn = null;

    viewBtnModifyReturn.setOnClickListener(null);
    viewBtnModifyReturn = null;
  }
}
