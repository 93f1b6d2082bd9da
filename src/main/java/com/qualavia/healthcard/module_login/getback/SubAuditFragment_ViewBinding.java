/*
 * Connects SubAuditFragment's audit prompt text and upload button to the fragment. The constructor
 * looks both up in the inflated view, stores the text view on the fragment and routes button
 * clicks to onViewClicked. unbind clears both, so the fragment keeps no references to the
 * destroyed view.
 */
package com.qualavia.healthcard.module_login.getback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubAuditFragment_ViewBinding implements Unbinder {
    private SubAuditFragment target;

    private View btnUploadLicense;

    @UiThread
    public SubAuditFragment_ViewBinding(final SubAuditFragment target, View source) {
        this.target = target;

        View view;
        target.tvAuditPrompt = Utils.findRequiredViewAsType(source, R.id.tv_audit_prompt, "field 'tvAuditPrompt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_upload_license, "method 'onViewClicked'");
        btnUploadLicense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Holding the target in a local lets the fragment's field be cleared after this.target is
        // already nulled, which also makes a repeated unbind throw.
        SubAuditFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAuditPrompt = null;

        btnUploadLicense.setOnClickListener(null);
        btnUploadLicense = null;
    }
}
