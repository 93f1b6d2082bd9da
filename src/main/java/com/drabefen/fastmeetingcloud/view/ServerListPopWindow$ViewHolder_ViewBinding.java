/*
 * Binds a server list row's holder to its address text and delete icon by finding them in the row
 * view. Binding fails with a descriptive exception if either id is missing or has the wrong type.
 * unbind nulls both fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class ServerListPopWindow$ViewHolder_ViewBinding<T extends ServerListPopWindow.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ServerListPopWindow$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.serverAddressTextView = Utils.findRequiredViewAsType(source, R.id.server_address_textview, "field 'serverAddressTextView'", TextView.class);
    target.deleteImageView = Utils.findRequiredViewAsType(source, R.id.delete_imageview, "field 'deleteImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.serverAddressTextView = null;
    target.deleteImageView = null;

    this.target = null;
  }
}
