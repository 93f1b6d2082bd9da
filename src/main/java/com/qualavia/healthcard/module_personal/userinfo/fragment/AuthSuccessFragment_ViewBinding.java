/*
 * Binds AuthSuccessFragment's views with ButterKnife. The constructor fills the four view fields
 * and sends debounced clicks on both buttons to the same onViewClicked(View), which tells them
 * apart by view id. unbind clears the fields and removes both listeners.
 */
package com.qualavia.healthcard.module_personal.userinfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthSuccessFragment_ViewBinding implements Unbinder {
  private AuthSuccessFragment target;

  private View viewActivate;

  private View viewActivateBack;

  @UiThread
  public AuthSuccessFragment_ViewBinding(final AuthSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.tvAuthPrompt = Utils.findRequiredViewAsType(source, R.id.tv_auth_prompt, "field 'tvAuthPrompt'", TextView.class);
    target.tvPromptContent = Utils.findRequiredViewAsType(source, R.id.tv_prompt_content, "field 'tvPromptContent'", TextView.class);
    // Each button is looked up once, and the same view fills the field and gets the listener, so
    // it is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_activate, "field 'btnActivate' and method 'onViewClicked'");
    target.btnActivate = Utils.castView(view, R.id.btn_activate, "field 'btnActivate'", Button.class);
    viewActivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activate_back, "field 'btnActivateBack' and method 'onViewClicked'");
    target.btnActivateBack = Utils.castView(view, R.id.btn_activate_back, "field 'btnActivateBack'", Button.class);
    viewActivateBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so the fragment's id switch picks the branch.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthSuccessFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuthPrompt = null;
    target.tvPromptContent = null;
    target.btnActivate = null;
    target.btnActivateBack = null;

    // Listeners are removed so neither button keeps a reference to the fragment after unbind.
    viewActivate.setOnClickListener(null);
    viewActivate = null;
    viewActivateBack.setOnClickListener(null);
    viewActivateBack = null;
  }
}
