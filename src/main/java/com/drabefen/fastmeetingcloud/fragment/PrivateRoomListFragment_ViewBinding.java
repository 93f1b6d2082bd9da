/*
 * Connects PrivateRoomListFragment's three @BindView fields to views in the inflated layout and
 * returns itself as the fragment's Unbinder. unbind nulls the same fields and drops the target, so
 * a second unbind throws IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class PrivateRoomListFragment_ViewBinding<T extends PrivateRoomListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PrivateRoomListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so a layout mismatch
    // surfaces when the fragment binds.
    target.roomListView = Utils.findRequiredViewAsType(source, R.id.lv_room_list, "field 'roomListView'", ListView.class);
    target.refreshRoomlayout = Utils.findRequiredViewAsType(source, R.id.srl_room_list, "field 'refreshRoomlayout'", SwipeRefreshLayout.class);
    target.noMeetingContainer = Utils.findRequiredViewAsType(source, R.id.ll_no_meeting, "field 'noMeetingContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roomListView = null;
    target.refreshRoomlayout = null;
    target.noMeetingContainer = null;

    this.target = null;
  }
}
