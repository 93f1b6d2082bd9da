/*
 * Fills SearchDiseaseActivity's search field and cancel text by id from the root view, and nulls
 * both on unbind. Unbinding a second time throws.
 */
package com.qualavia.healthcard.module_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.widgets.SearchEditText;

import butterknife.internal.Utils;

public class SearchDiseaseActivity_ViewBinding implements Unbinder {
    private SearchDiseaseActivity target;

    @UiThread
    public SearchDiseaseActivity_ViewBinding(SearchDiseaseActivity target, View source) {
        this.target = target;

        // Fails if the id is missing or the view is not a SearchEditText.
        target.setDisease = Utils.findRequiredViewAsType(source, R.id.set_disease, "field 'setDisease'", SearchEditText.class);
        target.tvSetCancel = Utils.findRequiredViewAsType(source, R.id.tv_set_cancel, "field 'tvSetCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchDiseaseActivity target = this.target;
        // Reached on a repeated unbind, since target was cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.setDisease = null;
        target.tvSetCancel = null;
    }
}
