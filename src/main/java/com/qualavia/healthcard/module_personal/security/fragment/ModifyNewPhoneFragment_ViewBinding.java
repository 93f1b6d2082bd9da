/*
 * Connects ModifyNewPhoneFragment's annotated fields and click handler to its inflated layout. The
 * constructor finds each view by id, assigns it to the fragment and routes both buttons' clicks to
 * onViewClicked. unbind undoes all of this.
 */
package com.qualavia.healthcard.module_personal.security.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyNewPhoneFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the binding has already been released.
     */
    private ModifyNewPhoneFragment target;

    /**
     * Held only so unbind can remove the click listeners.
     */
    private View viewBtnGetYzm;
    private View viewBtnPhoneNext;

    @UiThread
    public ModifyNewPhoneFragment_ViewBinding(final ModifyNewPhoneFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view has a different type, naming the
        // field in the message.
        target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
        target.etPhoneYzm = Utils.findRequiredViewAsType(source, R.id.et_phone_yzm, "field 'etPhoneYzm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_yzm, "field 'btnGetYzm' and method 'onViewClicked'");
        target.btnGetYzm = Utils.castView(view, R.id.btn_get_yzm, "field 'btnGetYzm'", Button.class);
        viewBtnGetYzm = view;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled. Both buttons share the fragment's switch on view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_phone_next, "field 'btnPhoneNext' and method 'onViewClicked'");
        target.btnPhoneNext = Utils.castView(view, R.id.btn_phone_next, "field 'btnPhoneNext'", Button.class);
        viewBtnPhoneNext = view;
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
        ModifyNewPhoneFragment target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNewPhone = null;
        target.etPhoneYzm = null;
        target.btnGetYzm = null;
        target.btnPhoneNext = null;

        // Removing the listeners drops their references to the fragment.
        viewBtnGetYzm.setOnClickListener(null);
        viewBtnGetYzm = null;
        viewBtnPhoneNext.setOnClickListener(null);
        viewBtnPhoneNext = null;
    }
}
