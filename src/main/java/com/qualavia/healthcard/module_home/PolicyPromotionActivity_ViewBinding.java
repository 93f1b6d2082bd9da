/*
 * Fills PolicyPromotionActivity's four bound view fields by id from the root view, and nulls them
 * again on unbind. Each instance can be unbound once; a second call throws.
 */
package com.qualavia.healthcard.module_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class PolicyPromotionActivity_ViewBinding implements Unbinder {
    private PolicyPromotionActivity target;

    @UiThread
    public PolicyPromotionActivity_ViewBinding(PolicyPromotionActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType fails if the id is absent from source or the view
        // has a different type. The quoted name is used in that failure message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PolicyPromotionActivity target = this.target;
        // A second unbind call lands here because target was already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.edtSearch = null;
        target.tvCancel = null;
    }
}
