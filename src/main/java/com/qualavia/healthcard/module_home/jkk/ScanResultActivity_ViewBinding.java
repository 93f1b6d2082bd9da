/*
 * Fills ScanResultActivity's tvContent field and hooks its btn_activate view to onViewClicked
 * through a debouncing listener; unbind reverses both, nulling the field and removing the
 * listener.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScanResultActivity_ViewBinding implements Unbinder {
    private ScanResultActivity target;

    private View viewActivate;

    @UiThread
    public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
        this.target = target;

        View view;
        // Assigns the activity's field directly, which needs tvContent to be visible from this
        // package; the lookup also checks the view's type against TextView.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_activate, "method 'onViewClicked'");
        viewActivate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's tvContent is nulled;
        // a second call finds the field null and throws.
        ScanResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        viewActivate.setOnClickListener(null);
        viewActivate = null;
    }
}
