package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.View;

/**
 * A message with one button, the right one; without a listener it closes the dialog.
 */
public class SingleButtonDialog extends StandardDialog {

    public SingleButtonDialog(Context context, DialogLayout layout) {
        super(context, layout, true);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
        } else {
            super.onClick(v);
        }
    }
}
