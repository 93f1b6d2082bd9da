/*
 * Wires UploadLicenseFragment to its layout. The constructor stores the preview image, prompt text
 * and upload button in the fragment's fields. It sends clicks from both the upload button and the
 * picture-selection area to the one onViewClicked(View), which tells them apart by view ID. unbind
 * nulls those fields, removes both listeners and may run only once.
 */
package com.qualavia.healthcard.module_login.getback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UploadLicenseFragment_ViewBinding implements Unbinder {
    private UploadLicenseFragment target;

    private View btnUploadView;
    private View layoutSelectPicView;

    @UiThread
    public UploadLicenseFragment_ViewBinding(final UploadLicenseFragment target, View source) {
        this.target = target;

        View view;
        target.ivCzz = Utils.findRequiredViewAsType(source, R.id.iv_czz, "field 'ivCzz'", ImageView.class);
        target.tvLicensePrompt = Utils.findRequiredViewAsType(source, R.id.tv_license_prompt, "field 'tvLicensePrompt'", TextView.class);
        // The upload button is both a bound field and a click source, so it is looked up once and
        // then cast with castView instead of being found twice.
        view = Utils.findRequiredView(source, R.id.btn_upload_license, "field 'btnUploadLicense' and method 'onViewClicked'");
        target.btnUploadLicense = Utils.castView(view, R.id.btn_upload_license, "field 'btnUploadLicense'", Button.class);
        btnUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The selection area has no field on the fragment, so only this binding holds it, to clear
        // its listener in unbind.
        view = Utils.findRequiredView(source, R.id.layout_select_pic, "method 'onViewClicked'");
        layoutSelectPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking the target into a local before nulling this.target lets the fragment's fields
        // still be cleared, while a second call finds null and throws.
        UploadLicenseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCzz = null;
        target.tvLicensePrompt = null;
        target.btnUploadLicense = null;

        btnUploadView.setOnClickListener(null);
        btnUploadView = null;
        layoutSelectPicView.setOnClickListener(null);
        layoutSelectPicView = null;
    }
}
