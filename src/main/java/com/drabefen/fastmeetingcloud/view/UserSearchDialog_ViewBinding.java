/*
 * Connects the view fields of a UserSearchDialog to views in a source layout and later clears
 * them. The constructor fills all five fields by id, and each lookup fails with an exception if
 * the view is missing or has the wrong type. unbind sets those same fields back to null.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class UserSearchDialog_ViewBinding<T extends UserSearchDialog> implements Unbinder {
  protected T target;

  @UiThread
  public UserSearchDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageView'", ImageView.class);
    target.searchKeywordEditText = Utils.findRequiredViewAsType(source, R.id.search_keyword_edittext, "field 'searchKeywordEditText'", EditText.class);
    target.searchImageView = Utils.findRequiredViewAsType(source, R.id.right_one_imageview, "field 'searchImageView'", ImageView.class);
    target.userListView = Utils.findRequiredViewAsType(source, R.id.attend_listview, "field 'userListView'", ListView.class);
    target.navToolbar = Utils.findRequiredViewAsType(source, R.id.nav_toolbar, "field 'navToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, after target was cleared, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.searchKeywordEditText = null;
    target.searchImageView = null;
    target.userListView = null;
    target.navToolbar = null;

    // Clearing target last is what marks the bindings as cleared for the check above.
    this.target = null;
  }
}
