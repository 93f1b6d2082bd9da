/*
 * Binds BankListActivity's header, list and layout views by id, and routes taps on both add
 * buttons to onViewClicked. The buttons have no fields in the activity, so they are held only
 * here, where unbind can detach their listeners. unbind also nulls the activity's bound fields and
 * may be called only once.
 */
package com.qualavia.healthcard.module_personal.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BankListActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value means the bindings were already cleared.
     */
    private BankListActivity target;

    /**
     * References kept only so that unbind can remove the click listeners.
     */
    private View btnAddView;
    private View btnAddEmptyView;

    @UiThread
    public BankListActivity_ViewBinding(final BankListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with its description if the id is missing from the layout or the view
        // has a different type.
        target.ivBankBack = Utils.findRequiredViewAsType(source, R.id.iv_bank_back, "field 'ivBankBack'", ImageView.class);
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_bank_title, "field 'tvCommonTitle'", TextView.class);
        target.rvBankList = Utils.findRequiredViewAsType(source, R.id.rv_bank_list, "field 'rvBankList'", RecyclerView.class);
        target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", LinearLayout.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
        // The description names only the method because btn_add has no matching field in the
        // activity.
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        btnAddView = view;
        // The debouncing listener drops a click that arrives before the previous one is reset, so
        // a double tap starts BankAddActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_empty, "method 'onViewClicked'");
        btnAddEmptyView = view;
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
        BankListActivity target = this.target;
        // Calling unbind twice throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBankBack = null;
        target.tvCommonTitle = null;
        target.rvBankList = null;
        target.layoutList = null;
        target.layoutEmpty = null;

        // Detaching the listeners drops their references to the activity.
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        btnAddEmptyView.setOnClickListener(null);
        btnAddEmptyView = null;
    }
}
