/*
 * Fills the four view fields of `CardVistActivity` by id from a source view, failing if a view is
 * missing or has the wrong type. It also wires the add button to `onViewClicked` through a
 * debouncing click listener. `unbind` reverses both steps and may be called only once.
 */
package com.qualavia.healthcard.module_personal.cardmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CardVistActivity_ViewBinding implements Unbinder {
  private CardVistActivity target;

  /**
   * Kept so that `unbind` can detach the click listener.
   */
  private View viewAddCert;

  @UiThread
  public CardVistActivity_ViewBinding(final CardVistActivity target, View source) {
    this.target = target;

    View view;
    target.layoutSwitchUser = Utils.findRequiredViewAsType(source, R.id.layout_switch_user, "field 'layoutSwitchUser'", LinearLayout.class);
    target.layoutNotVisitcard = Utils.findRequiredViewAsType(source, R.id.layout_not_visitcard, "field 'layoutNotVisitcard'", RelativeLayout.class);
    target.rvHasVisitcard = Utils.findRequiredViewAsType(source, R.id.rv_has_visitcard, "field 'rvHasVisitcard'", RecyclerView.class);
    target.srlVistcard = Utils.findRequiredViewAsType(source, R.id.srl_vistcard, "field 'srlVistcard'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_cert, "method 'onViewClicked'");
    viewAddCert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardVistActivity target = this.target;
    // A second call to `unbind` throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSwitchUser = null;
    target.layoutNotVisitcard = null;
    target.rvHasVisitcard = null;
    target.srlVistcard = null;

    viewAddCert.setOnClickListener(null);
    viewAddCert = null;
  }
}
