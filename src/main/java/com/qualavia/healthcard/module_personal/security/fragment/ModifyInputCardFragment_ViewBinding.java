/*
 * Connects ModifyInputCardFragment's annotated fields and click handler to the views of an
 * inflated layout, as requested by ButterKnife.bind in the fragment. The constructor looks up each
 * view by id, assigns it to the fragment and routes clicks to onViewClicked. unbind reverses this
 * and detaches the click listeners.
 */
package com.qualavia.healthcard.module_personal.security.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyInputCardFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private ModifyInputCardFragment target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View viewIvScanBank;
    private View viewBtnIdcardNext;

    @UiThread
    public ModifyInputCardFragment_ViewBinding(final ModifyInputCardFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the id is missing from
        // the layout or the view has another type.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvModifyId = Utils.findRequiredViewAsType(source, R.id.tv_modify_id, "field 'tvModifyId'", TextView.class);
        target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_scan_bank, "field 'ivScanBank' and method 'onViewClicked'");
        target.ivScanBank = Utils.castView(view, R.id.iv_scan_bank, "field 'ivScanBank'", ImageView.class);
        viewIvScanBank = view;
        // Both clickable views route to the same onViewClicked, which switches on the view id. The
        // debouncing listener drops a tap that arrives before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_idcard_next, "field 'btnIdcardNext' and method 'onViewClicked'");
        target.btnIdcardNext = Utils.castView(view, R.id.btn_idcard_next, "field 'btnIdcardNext'", Button.class);
        viewBtnIdcardNext = view;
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
        ModifyInputCardFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserName = null;
        target.tvModifyId = null;
        target.etCardNumber = null;
        target.ivScanBank = null;
        target.btnIdcardNext = null;

        // Clearing the listeners drops their references to the fragment.
        viewIvScanBank.setOnClickListener(null);
        viewIvScanBank = null;
        viewBtnIdcardNext.setOnClickListener(null);
        viewBtnIdcardNext = null;
    }
}
