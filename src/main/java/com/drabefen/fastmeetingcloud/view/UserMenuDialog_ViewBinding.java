/*
 * Assigns the fourteen view fields of UserMenuDialog from a source view by id and nulls them again
 * on unbind. The fields cover the user name, the main speaker, rename and video menu entries, and
 * the rename editor with its OK and cancel controls. After unbind the binding can't be used again.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class UserMenuDialog_ViewBinding<T extends UserMenuDialog> implements Unbinder {
  protected T target;

  @UiThread
  public UserMenuDialog_ViewBinding(T target, View source) {
    // Kept so unbind reaches the same object; unbind sets it to null.
    this.target = target;

    // Every field uses findRequiredViewAsType, so a missing id or a view of another class in the
    // dialog layout throws here rather than leaving a null field.
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userNameTextView'", TextView.class);
    target.mainTextView = Utils.findRequiredViewAsType(source, R.id.main_speaker_text_view, "field 'mainTextView'", TextView.class);
    target.renameTextView = Utils.findRequiredViewAsType(source, R.id.rename_user_text_view, "field 'renameTextView'", TextView.class);
    target.mainSpeakerImageView = Utils.findRequiredViewAsType(source, R.id.main_speaker_Image_view, "field 'mainSpeakerImageView'", ImageView.class);
    target.layoutRename = Utils.findRequiredViewAsType(source, R.id.layout_user_rename, "field 'layoutRename'", RelativeLayout.class);
    target.layoutUserMenu = Utils.findRequiredViewAsType(source, R.id.layout_user_menu, "field 'layoutUserMenu'", LinearLayout.class);
    target.layoutMenuSpeaker = Utils.findRequiredViewAsType(source, R.id.layout_menu_item_speaker, "field 'layoutMenuSpeaker'", LinearLayout.class);
    target.layoutMenuRename = Utils.findRequiredViewAsType(source, R.id.layout_menu_item_rename, "field 'layoutMenuRename'", LinearLayout.class);
    target.layoutMenuVideo = Utils.findRequiredViewAsType(source, R.id.layout_menu_item_video, "field 'layoutMenuVideo'", LinearLayout.class);
    target.renameEditText = Utils.findRequiredViewAsType(source, R.id.rename_edit, "field 'renameEditText'", EditText.class);
    // The OK and cancel controls are bound as TextView, so the layout views must be TextView or a
    // subclass of it.
    target.renameOkButton = Utils.findRequiredViewAsType(source, R.id.rename_ok, "field 'renameOkButton'", TextView.class);
    target.renameCancelButton = Utils.findRequiredViewAsType(source, R.id.rename_cancel, "field 'renameCancelButton'", TextView.class);
    target.videoTextView = Utils.findRequiredViewAsType(source, R.id.video_text_view, "field 'videoTextView'", TextView.class);
    target.videoImageView = Utils.findRequiredViewAsType(source, R.id.video_Image_view, "field 'videoImageView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field is nulled so the dialog keeps no view references after unbinding.
    target.userNameTextView = null;
    target.mainTextView = null;
    target.renameTextView = null;
    target.mainSpeakerImageView = null;
    target.layoutRename = null;
    target.layoutUserMenu = null;
    target.layoutMenuSpeaker = null;
    target.layoutMenuRename = null;
    target.layoutMenuVideo = null;
    target.renameEditText = null;
    target.renameOkButton = null;
    target.renameCancelButton = null;
    target.videoTextView = null;
    target.videoImageView = null;

    this.target = null;
  }
}
