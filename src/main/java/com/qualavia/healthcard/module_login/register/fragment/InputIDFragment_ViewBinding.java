/*
 * Binds InputIDFragment's views from its inflated layout. It looks up each required view by id,
 * assigns it to the fragment's field, and routes clicks on the submit button and on the scan area
 * to onViewClicked through ButterKnife's debouncing listeners, which drop rapid repeat clicks.
 * unbind reverses this by nulling the fields and removing both listeners, and it may run only once
 * per binding.
 */
package com.qualavia.healthcard.module_login.register.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InputIDFragment_ViewBinding implements Unbinder {
    private InputIDFragment target;

    /**
     * Both clickable views are kept here so unbind can detach their listeners; the scan area has
     * no field on the fragment.
     */
    private View viewBtnCommonIdcard;
    private View viewLayoutIdcardScan;

    @UiThread
    public InputIDFragment_ViewBinding(final InputIDFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view has the wrong type, naming the
        // field in the message.
        target.etCommonName = Utils.findRequiredViewAsType(source, R.id.et_common_name, "field 'etCommonName'", EditText.class);
        target.etCommonZjh = Utils.findRequiredViewAsType(source, R.id.et_common_zjh, "field 'etCommonZjh'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_common_idcard, "field 'btnCommonIdcard' and method 'onViewClicked'");
        target.btnCommonIdcard = Utils.castView(view, R.id.btn_common_idcard, "field 'btnCommonIdcard'", Button.class);
        viewBtnCommonIdcard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_idcard_scan, "method 'onViewClicked'");
        viewLayoutIdcardScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InputIDFragment target = this.target;
        // Clearing target first makes any second unbind fail with this exception instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etCommonName = null;
        target.etCommonZjh = null;
        target.btnCommonIdcard = null;
        target.tips = null;

        viewBtnCommonIdcard.setOnClickListener(null);
        viewBtnCommonIdcard = null;

        viewLayoutIdcardScan.setOnClickListener(null);
        viewLayoutIdcardScan = null;
    }
}
