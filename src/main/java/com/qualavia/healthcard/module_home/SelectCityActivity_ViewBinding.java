/*
 * Fills SelectCityActivity's five bound view fields by id from the root view, and nulls them on
 * unbind. Each field is required and typed, and unbind works only once per instance.
 */
package com.qualavia.healthcard.module_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.widgets.IndexLayout;
import com.qualavia.healthcard.widgets.SearchEditText;

import butterknife.internal.Utils;

public class SelectCityActivity_ViewBinding implements Unbinder {
    private SelectCityActivity target;

    @UiThread
    public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
        this.target = target;

        target.tvSelectCity = Utils.findRequiredViewAsType(source, R.id.tv_select_city, "field 'tvSelectCity'", TextView.class);
        target.setDisease = Utils.findRequiredViewAsType(source, R.id.set_disease, "field 'setDisease'", SearchEditText.class);
        target.tvSetCancel = Utils.findRequiredViewAsType(source, R.id.tv_set_cancel, "field 'tvSetCancel'", TextView.class);
        target.rvSelectCity = Utils.findRequiredViewAsType(source, R.id.rv_select_city, "field 'rvSelectCity'", RecyclerView.class);
        // Fails if il_select_city is absent or is not an IndexLayout.
        target.ilSelectCity = Utils.findRequiredViewAsType(source, R.id.il_select_city, "field 'ilSelectCity'", IndexLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCityActivity target = this.target;
        // A repeated unbind throws here because target was already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSelectCity = null;
        target.setDisease = null;
        target.tvSetCancel = null;
        target.rvSelectCity = null;
        target.ilSelectCity = null;
    }
}
