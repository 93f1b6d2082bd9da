/*
 * Binds MedicalRecordActivity's x5wb field to the R.id.x5wb view, and clears it again on unbind.
 */
package com.qualavia.healthcard.module_personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.webview.X5WebView;

import butterknife.internal.Utils;

public class MedicalRecordActivity_ViewBinding implements Unbinder {
    private MedicalRecordActivity target;

    @UiThread
    public MedicalRecordActivity_ViewBinding(MedicalRecordActivity target, View view) {
        this.target = target;
        // Throws if the view is missing or is not an X5WebView, so the layout must contain it.
        target.x5wb = Utils.findRequiredViewAsType(view, R.id.x5wb, "field 'x5wb'", X5WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicalRecordActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.x5wb = null;
    }
}
