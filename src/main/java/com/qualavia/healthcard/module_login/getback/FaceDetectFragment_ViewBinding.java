/*
 * Binds FaceDetectFragment's face-capture layout to its onViewClicked handler when the fragment's
 * view is created. unbind detaches that listener again and may run only once per binding.
 */
package com.qualavia.healthcard.module_login.getback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FaceDetectFragment_ViewBinding implements Unbinder {
    private FaceDetectFragment target;

    private View layoutFace;

    @UiThread
    public FaceDetectFragment_ViewBinding(final FaceDetectFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks layout_face, and the description string
        // names the bound method in that error.
        view = Utils.findRequiredView(source, R.id.layout_face, "method 'onViewClicked'");
        layoutFace = view;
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
        // A second unbind finds target already null and throws instead of passing silently.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        layoutFace.setOnClickListener(null);
        layoutFace = null;
    }
}
