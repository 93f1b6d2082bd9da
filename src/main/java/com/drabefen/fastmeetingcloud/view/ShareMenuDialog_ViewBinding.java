/*
 * Holds the ButterKnife binding for ShareMenuDialog. The constructor looks up each required view
 * in the source and assigns it to the dialog's package-visible fields, and unbind clears them.
 * ButterKnife.bind finds this class by the target's class name plus _ViewBinding.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class ShareMenuDialog_ViewBinding<T extends ShareMenuDialog> implements Unbinder {
    protected T target;

    @UiThread
    public ShareMenuDialog_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // quoted field name goes into that error message.
        target.newWhiteBoardTextView = Utils.findRequiredViewAsType(source, R.id.new_white_board_textview, "field 'newWhiteBoardTextView'", TextView.class);
        target.docTextView = Utils.findRequiredViewAsType(source, R.id.doc_textview, "field 'docTextView'", TextView.class);
        target.pictureTextView = Utils.findRequiredViewAsType(source, R.id.picture_textview, "field 'pictureTextView'", TextView.class);
        target.takePhotoTextView = Utils.findRequiredViewAsType(source, R.id.take_photo_textview, "field 'takePhotoTextView'", TextView.class);
        target.sendVncTextView = Utils.findRequiredViewAsType(source, R.id.send_vnc_textview, "field 'sendVncTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because target was set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.newWhiteBoardTextView = null;
        target.docTextView = null;
        target.pictureTextView = null;
        target.takePhotoTextView = null;
        target.sendVncTextView = null;

        this.target = null;
    }
}
