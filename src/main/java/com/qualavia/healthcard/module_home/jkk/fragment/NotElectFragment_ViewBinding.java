/*
 * Binds NotElectFragment's usage list and step text from the inflated view, and sends taps on
 * btn_elect_open to onViewClicked through a debouncing listener. The button is not stored on the
 * fragment; only this class holds it, so that unbind can detach the listener. unbind may run only
 * once, and a later call throws IllegalStateException.
 */
package com.qualavia.healthcard.module_home.jkk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotElectFragment_ViewBinding implements Unbinder {
  private NotElectFragment target;

  private View viewBtnElectOpen;

  @UiThread
  public NotElectFragment_ViewBinding(final NotElectFragment target, View source) {
    this.target = target;

    View view;
    target.rvElectUse = Utils.findRequiredViewAsType(source, R.id.rv_elect_use, "field 'rvElectUse'", RecyclerView.class);
    target.tvOpenPrompt = Utils.findRequiredViewAsType(source, R.id.tv_open_prompt, "field 'tvOpenPrompt'", TextView.class);
    // The description names only the method because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_elect_open, "method 'onViewClicked'");
    viewBtnElectOpen = view;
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
    NotElectFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvElectUse = null;
    target.tvOpenPrompt = null;

    viewBtnElectOpen.setOnClickListener(null);
    viewBtnElectOpen = null;
  }
}
