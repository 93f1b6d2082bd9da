/*
 * Connects AuthSuccessActivity's four view fields and its onViewClicked handler to a given view
 * tree. The two text views are looked up and typed in one step. Each button is found once, cast
 * into its field, kept as a plain View, and given a debouncing listener that forwards to the
 * target. unbind clears the target's fields and the listeners, and it may run only once.
 */
package com.qualavia.healthcard.module_personal.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthSuccessActivity_ViewBinding implements Unbinder {
  private AuthSuccessActivity target;

  private View btnActivateView;

  private View btnActivateBackView;

  @UiThread
  public AuthSuccessActivity_ViewBinding(final AuthSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a TextView. This
    // means the activity's fields are non-null after binding.
    target.tvAuthPrompt = Utils.findRequiredViewAsType(source, R.id.tv_auth_prompt, "field 'tvAuthPrompt'", TextView.class);
    target.tvPromptContent = Utils.findRequiredViewAsType(source, R.id.tv_prompt_content, "field 'tvPromptContent'", TextView.class);
    // Each button is fetched once as a View so the same object can receive the listener. It is
    // then cast into the typed field, with a wrong type raising an error.
    view = Utils.findRequiredView(source, R.id.btn_activate, "field 'btnActivate' and method 'onViewClicked'");
    target.btnActivate = Utils.castView(view, R.id.btn_activate, "field 'btnActivate'", Button.class);
    // A separate View reference is kept so unbind can detach the listener even after the target's
    // fields are nulled.
    btnActivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons share one handler, which tells them apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activate_back, "field 'btnActivateBack' and method 'onViewClicked'");
    target.btnActivateBack = Utils.castView(view, R.id.btn_activate_back, "field 'btnActivateBack'", Button.class);
    btnActivateBackView = view;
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
    AuthSuccessActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's view fields are nulled before the listeners are removed. After unbind, the
    // activity holds no views from this tree.
    target.tvAuthPrompt = null;
    target.tvPromptContent = null;
    target.btnActivate = null;
    target.btnActivateBack = null;

    btnActivateView.setOnClickListener(null);
    btnActivateView = null;
    btnActivateBackView.setOnClickListener(null);
    btnActivateBackView = null;
  }
}
