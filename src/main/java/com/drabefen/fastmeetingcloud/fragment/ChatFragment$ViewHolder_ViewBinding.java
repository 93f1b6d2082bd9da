/*
 * Binds the two text views of a chat row into a ChatFragment.ViewHolder and later releases them.
 * Each lookup is required, so a missing id or a wrong type throws instead of leaving a null field.
 * unbind clears both fields and the target, and a second call throws IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class ChatFragment$ViewHolder_ViewBinding<T extends ChatFragment.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_chatobj, "field 'msgTitle'", TextView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent, "field 'msgContent'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.msgTitle = null;
    target.msgContent = null;

    this.target = null;
  }
}
