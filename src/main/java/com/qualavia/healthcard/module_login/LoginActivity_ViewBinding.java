/*
 * Attaches LoginActivity's layout views to its fields and sends clicks on five of them to its
 * single onViewClicked method. The constructor looks up each view in source by id. It casts each
 * typed field and sets a DebouncingOnClickListener on every clickable view. unbind reverses both
 * steps in a fixed order: target fields first, then listeners through the views saved here. It may
 * run only once per binding.
 */
package com.qualavia.healthcard.module_login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import cn.passguard.PassGuardEdit;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clickable views are stored here as well as in the target, because unbind nulls the target
   * fields before it detaches the listeners.
   */
  private View tvForgetView;

  private View tvRegisterView;

  private View btnLoginView;

  private View tvSwitchView;

  private View btnHistoryView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up first, then cast into its field, saved here,
    // and given a listener.
    View view;
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    // The password field is bound as the PassGuardEdit type rather than a plain EditText, so the
    // layout must declare that class for this id.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", PassGuardEdit.class);
    target.tbDisplay = Utils.findRequiredViewAsType(source, R.id.tb_display, "field 'tbDisplay'", ToggleButton.class);
    // The description names both the field and the method, and is used only in the error text when
    // the id is missing from source.
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    // Each of the five listeners calls the same target method with the clicked view, so
    // onViewClicked must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llCard is bound as a plain View with no cast and no listener, so it needs no saved view
    // field for unbind.
    target.llCard = Utils.findRequiredView(source, R.id.line_login_name, "field 'llCard'");
    // The id rb_history fills the field btnHistory and must resolve to a Button, or castView
    // fails.
    view = Utils.findRequiredView(source, R.id.rb_history, "field 'btnHistory' and method 'onViewClicked'");
    target.btnHistory = Utils.castView(view, R.id.rb_history, "field 'btnHistory'", Button.class);
    btnHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and cleared first, so a second unbind finds null and throws
    // instead of clearing twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCard = null;
    target.etPwd = null;
    target.tbDisplay = null;
    target.tvForget = null;
    target.tvRegister = null;
    target.btnLogin = null;
    target.tvSwitch = null;
    target.llCard = null;
    target.btnHistory = null;

    // Removing the listeners drops the anonymous listeners, and through them the target reference,
    // from views that may outlive the activity.
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
    btnHistoryView.setOnClickListener(null);
    btnHistoryView = null;
  }
}
