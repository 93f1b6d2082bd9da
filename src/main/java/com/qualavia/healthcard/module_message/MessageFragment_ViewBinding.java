/*
 * Copies view references into MessageFragment from its inflated layout: the constructor looks up
 * recyclerView, layoutNotMessage and srlMessage by id, with Utils checking that each is present
 * and of the declared type, and unbind sets all three back to null.
 */
package com.qualavia.healthcard.module_message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.layoutNotMessage = Utils.findRequiredViewAsType(source, R.id.layout_not_message, "field 'layoutNotMessage'", RelativeLayout.class);
        target.srlMessage = Utils.findRequiredViewAsType(source, R.id.srl_message, "field 'srlMessage'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // The target is cleared on the first unbind, so calling it a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.layoutNotMessage = null;
        target.srlMessage = null;
    }
}
