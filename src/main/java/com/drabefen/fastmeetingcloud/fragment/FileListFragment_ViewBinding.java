/*
 * Fills the five view fields of a FileListFragment from a root view, and clears them again in
 * unbind. The constructor looks up each view by id and casts it to the field's type.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class FileListFragment_ViewBinding<T extends FileListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FileListFragment_ViewBinding(T target, View source) {
    // The target is kept so that unbind can null its fields later.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.file_list_back_btn, "field 'backButton'", Button.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.file_list_close_btn, "field 'closeButton'", Button.class);
    target.docsListView = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'docsListView'", ListView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.file_list_title_tv, "field 'titleTextView'", TextView.class);
    target.fileListToolbar = Utils.findRequiredViewAsType(source, R.id.file_list_toolbar, "field 'fileListToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backButton = null;
    target.closeButton = null;
    target.docsListView = null;
    target.titleTextView = null;
    target.fileListToolbar = null;

    // Releasing the fragment reference makes this binding single-use.
    this.target = null;
  }
}
