/*
 * Assigns ToolbarController's three bound fields from views found under the source view, failing
 * through findRequiredViewAsType when an id is absent or has another type. unbind nulls those
 * fields and forgets the target, so a second unbind throws IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

/**
 * ToolbarController 的 butterknife 绑定文件
 *
 */

public class ToolbarController_ViewBinding<T extends ToolbarController> implements Unbinder {
    protected T target;

    @UiThread
    public ToolbarController_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches the subtree of source, which for ToolbarController is the top bar
        // passed to ButterKnife.bind.
        target.meetingTitleTextView = Utils.findRequiredViewAsType(source, R.id.meeting_title_textview, "field 'meetingTitleTextView'", TextView.class);
        target.meetingExitTextView = Utils.findRequiredViewAsType(source, R.id.meeting_exit_textview, "field 'meetingExitTextView'", TextView.class);
        target.volumeImageButton = Utils.findRequiredViewAsType(source, R.id.volume_image_button, "field 'volumeImageButton'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target becomes null only after a first unbind completes, so this throw guards
        // against calling unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.meetingTitleTextView = null;
        target.meetingExitTextView = null;
        target.volumeImageButton = null;

        this.target = null;
    }
}
