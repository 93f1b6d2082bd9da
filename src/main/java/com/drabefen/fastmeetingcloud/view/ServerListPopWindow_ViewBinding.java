/*
 * Binds the popup's list view and card container from its inflated root. Binding fails with a
 * descriptive exception if either id is missing or has the wrong type. unbind nulls both fields
 * and forgets the target, and a second call throws IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class ServerListPopWindow_ViewBinding<T extends ServerListPopWindow> implements Unbinder {
  protected T target;

  @UiThread
  public ServerListPopWindow_ViewBinding(T target, View source) {
    this.target = target;

    target.serverAddressListView = Utils.findRequiredViewAsType(source, R.id.server_address_listview, "field 'serverAddressListView'", ListView.class);
    target.listViewContainer = Utils.findRequiredViewAsType(source, R.id.cardview_container, "field 'listViewContainer'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.serverAddressListView = null;
    target.listViewContainer = null;

    this.target = null;
  }
}
