/*
 * Copies view references into MessageDetailsActivity from a root view: the constructor looks up
 * recyclerView and srlDetail by id, with Utils checking that each is present and of the expected
 * type, and unbind sets both fields back to null.
 */
package com.qualavia.healthcard.module_message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
    private MessageDetailsActivity target;

    @UiThread
    public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.srlDetail = Utils.findRequiredViewAsType(source, R.id.srl_detail, "field 'srlDetail'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MessageDetailsActivity target = this.target;
        // unbind works once per binding; target is cleared on the first call, so a second call
        // reaches this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.srlDetail = null;
    }
}
