/*
 * Wires an ExitPopWindow's fields and click handlers to views found in its inflated layout, and
 * undoes the wiring in unbind. Required lookups fail when an id is missing, and the descriptive
 * strings name the affected field and method in that error. The exit and cancel buttons get
 * debounced click listeners that call the target's onExitClick and onCancelClick. Both button
 * views are kept so their listeners can be removed later.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExitPopWindow_ViewBinding<T extends ExitPopWindow> implements Unbinder {

    protected T target;

    private View exitButtonView;

    private View cancelButtonView;

    @UiThread
    public ExitPopWindow_ViewBinding(final T target, View resource) {
        this.target = target;

        target.msgTextView = Utils.findRequiredViewAsType(resource, R.id.msg_textview, "field 'msgTextView'", TextView.class);

        View view;
        // Each button is looked up once as a plain View, cast for its typed field, and kept for
        // listener removal in unbind.
        view = Utils.findRequiredView(resource, R.id.right_button, "field 'exitButton'" +
                " and method 'onExitClick'");
        target.exitButton = Utils.castView(view, R.id.right_button, "field 'exitButton'", Button.class);
        exitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onExitClick(view);
            }
        });

        view = Utils.findRequiredView(resource, R.id.left_button, "field 'cancelButton'" +
                " and method 'onCancelClick'");
        target.cancelButton = Utils.castView(view, R.id.left_button, "field 'cancelButton'", Button.class);
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelClick(view);
            }
        });

        target.containerLinearLayout = Utils.findRequiredViewAsType(resource, R.id.parent_container,
                "field 'containerLinearLayout'", LinearLayout.class);
        target.exitViewContainer = Utils.findRequiredViewAsType(resource,
                R.id.exit_view_container, "field 'exitViewContainer'", LinearLayout.class);
    }

    /**
     * Allowed only once: a second call finds target null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the fields drops the popup's references to its views.
        target.msgTextView = null;
        target.exitButton = null;
        target.cancelButton = null;
        target.containerLinearLayout = null;
        target.exitViewContainer = null;

        // Removing the listeners ends the views' references to the target through the anonymous
        // click listeners.
        exitButtonView.setOnClickListener(null);
        exitButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        this.target = null;
    }
}
