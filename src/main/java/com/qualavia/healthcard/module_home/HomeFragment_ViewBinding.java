/*
 * Wires HomeFragment's toolbar, banner, two recycler views, title, refresh layout and a text view
 * from its layout, and routes clicks on three views (tv_sys, rl_elect, rl_sys) to the fragment's
 * onViewClicked, passing the clicked view so one handler serves all three. The binding keeps its
 * own references to the three clickable views so unbind can detach their listeners after clearing
 * the fragment's fields. Unbind can run only once.
 */
package com.qualavia.healthcard.module_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment's own tvSys field is nulled
   * separately.
   */
  private View tvSysView;

  private View rlElectView;

  private View rlSysView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.tbHome = Utils.findRequiredViewAsType(source, R.id.tb_home, "field 'tbHome'", Toolbar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'banner'", Banner.class);
    target.rvHomeGrid = Utils.findRequiredViewAsType(source, R.id.rv_home_grid, "field 'rvHomeGrid'", RecyclerView.class);
    target.rvHomeList = Utils.findRequiredViewAsType(source, R.id.rv_home_list, "field 'rvHomeList'", RecyclerView.class);
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    // tv_sys is both a field and a click target, so it is looked up once, cast for the field and
    // then given a listener.
    View view = Utils.findRequiredView(source, R.id.tv_sys, "field 'tvSys' and method 'onViewClicked'");
    target.tvSys = Utils.castView(view, R.id.tv_sys, "field 'tvSys'", TextView.class);
    tvSysView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.srlHealth = Utils.findRequiredViewAsType(source, R.id.srl_health, "field 'srlHealth'", SmartRefreshLayout.class);
    // rl_elect and rl_sys are click targets only, so the local view variable is reused and no
    // fragment field is set.
    view = Utils.findRequiredView(source, R.id.rl_elect, "method 'onViewClicked'");
    rlElectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sys, "method 'onViewClicked'");
    rlSysView = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHome = null;
    target.banner = null;
    target.rvHomeGrid = null;
    target.rvHomeList = null;
    target.tvHomeTitle = null;
    target.tvSys = null;
    target.srlHealth = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment after unbind.
    tvSysView.setOnClickListener(null);
    tvSysView = null;
    rlElectView.setOnClickListener(null);
    rlElectView = null;
    rlSysView.setOnClickListener(null);
    rlSysView = null;
  }
}
