/*
 * Wires click handling for GetBackActivity's three option layouts in ButterKnife's generated
 * style. For each one, the constructor finds the required view, keeps a reference to it and sets a
 * debounced listener that forwards the click to onViewClicked. unbind detaches all three listeners
 * and drops the references, and a second call throws IllegalStateException. No activity fields are
 * assigned because the activity declares none as bound.
 */
package com.qualavia.healthcard.module_login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GetBackActivity_ViewBinding implements Unbinder {
  private GetBackActivity target;

  private View viewLayoutAuthName;

  private View viewLayoutAuthPhone;

  private View viewLayoutUpload;

  @UiThread
  public GetBackActivity_ViewBinding(final GetBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. Its description string names
    // the method that needed the view, so the error points at onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_auth_name, "method 'onViewClicked'");
    viewLayoutAuthName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_auth_phone, "method 'onViewClicked'");
    viewLayoutAuthPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_upload, "method 'onViewClicked'");
    viewLayoutUpload = view;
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
    GetBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewLayoutAuthName.setOnClickListener(null);
    viewLayoutAuthName = null;
    viewLayoutAuthPhone.setOnClickListener(null);
    viewLayoutAuthPhone = null;
    viewLayoutUpload.setOnClickListener(null);
    viewLayoutUpload = null;
  }
}
