/*
 * Connects BankAddVerifiedFragment's view fields to the views in its inflated layout, and routes
 * clicks on the protocol text and the agree button to onViewClicked. The constructor looks up each
 * required view by id and casts it to the field's type. unbind later clears those fields and the
 * two listeners, and it may run only once per binding.
 */
package com.qualavia.healthcard.module_personal.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BankAddVerifiedFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private BankAddVerifiedFragment target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View verifiedProtocolView;
    private View agreeProtocolView;

    @UiThread
    public BankAddVerifiedFragment_ViewBinding(final BankAddVerifiedFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the given description if the id is missing from the
        // layout or the view has a different type.
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_verified_protocol, "field 'tvVerifiedProtocol' and method 'onViewClicked'");
        target.tvVerifiedProtocol = Utils.castView(view, R.id.tv_verified_protocol, "field 'tvVerifiedProtocol'", TextView.class);
        verifiedProtocolView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // reset, so a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCardPhone = Utils.findRequiredViewAsType(source, R.id.et_card_phone, "field 'etCardPhone'", EditText.class);
        target.tvPersonYzm = Utils.findRequiredViewAsType(source, R.id.tv_person_yzm, "field 'tvPersonYzm'", EditText.class);
        target.btnGetYzm = Utils.findRequiredViewAsType(source, R.id.btn_get_yzm, "field 'btnGetYzm'", Button.class);
        view = Utils.findRequiredView(source, R.id.btn_agree_protocol, "field 'btnAgreeProtocol' and method 'onViewClicked'");
        target.btnAgreeProtocol = Utils.castView(view, R.id.btn_agree_protocol, "field 'btnAgreeProtocol'", Button.class);
        agreeProtocolView = view;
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
        BankAddVerifiedFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCardType = null;
        target.tvVerifiedProtocol = null;
        target.etCardPhone = null;
        target.tvPersonYzm = null;
        target.btnGetYzm = null;
        target.btnAgreeProtocol = null;

        // Removing the listeners drops their references to target, which lets the fragment be
        // collected.
        verifiedProtocolView.setOnClickListener(null);
        verifiedProtocolView = null;
        agreeProtocolView.setOnClickListener(null);
        agreeProtocolView = null;
    }
}
