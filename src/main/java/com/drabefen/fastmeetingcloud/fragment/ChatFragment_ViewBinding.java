/*
 * Connects the eight ChatFragment view fields to views of its layout by id and later releases
 * them. The constructor runs on the UI thread with the fragment's inflated root. Each lookup is
 * required and typed, so a missing id or an incompatible view class throws instead of leaving a
 * field null.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.emoji.EmotionEditText;

import butterknife.internal.Utils;

public class ChatFragment_ViewBinding<T extends ChatFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChatFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Types are checked against the field's class. send_msg_imagebutton is read as an ImageView,
    // so any ImageView subclass in the layout is accepted.
    target.sendMsgImageButton = Utils.findRequiredViewAsType(source, R.id.send_msg_imagebutton, "field 'sendMsgImageButton'", ImageView.class);
    target.msgEditText = Utils.findRequiredViewAsType(source, R.id.msg_edittext, "field 'msgEditText'", EmotionEditText.class);
    target.msgListView = Utils.findRequiredViewAsType(source, R.id.msg_listview, "field 'msgListView'", ListView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.chatToolBar = Utils.findRequiredViewAsType(source, R.id.nav_toolbar, "field 'chatToolBar'", Toolbar.class);
    target.emojiLayout = Utils.findRequiredViewAsType(source, R.id.emoji_layout, "field 'emojiLayout'", ViewGroup.class);
    target.emojiSwitcher = Utils.findRequiredViewAsType(source, R.id.chat_emoji_switcher, "field 'emojiSwitcher'", ImageButton.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Binding is one-shot. After the first unbind the target is null, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is set to null, so the fragment no longer holds views once they are
    // released.
    target.sendMsgImageButton = null;
    target.msgEditText = null;
    target.msgListView = null;
    target.backImageView = null;
    target.titleTextView = null;
    target.chatToolBar = null;
    target.emojiLayout = null;
    target.emojiSwitcher = null;

    this.target = null;
  }
}
