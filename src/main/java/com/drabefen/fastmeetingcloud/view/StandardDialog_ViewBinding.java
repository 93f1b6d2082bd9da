/*
 * Holds the ButterKnife binding for StandardDialog. The constructor assigns the message view and
 * both buttons from the source view, failing if any id is missing or has the wrong type. unbind
 * sets them back to null and refuses a second call.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class StandardDialog_ViewBinding<T extends StandardDialog> implements Unbinder{
    protected T target;

    @UiThread
    public StandardDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.msgTextView = Utils.findRequiredViewAsType(source, R.id.msg_textview, "field 'msgTextView'", TextView.class);
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", Button.class);
        target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This check turns a repeated unbind into an explicit error instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.msgTextView = null;
        target.leftButton = null;
        target.rightButton = null;

        this.target = null;
    }
}
