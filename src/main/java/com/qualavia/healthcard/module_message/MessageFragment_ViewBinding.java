package com.qualavia.healthcard.module_message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.z;

/**
 * Assigns recyclerView, layoutNotMessage and srlMessage from the inflated view by id.
 */
public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        target.recyclerView = z.a(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.layoutNotMessage = z.a(source, R.id.layout_not_message, "field 'layoutNotMessage'", RelativeLayout.class);
        target.srlMessage = z.a(source, R.id.srl_message, "field 'srlMessage'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind throws. MessageFragment calls it once per
        // onDestroyView.
        this.target = null;

        target.recyclerView = null;
        target.layoutNotMessage = null;
        target.srlMessage = null;
    }
}
