package com.drabefen.fastmeetingcloud.base;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;

import com.drabefen.fastmeetingcloud.R;

/**
 * The module's floating dialogs (no title); each sets its content and runs its init steps.
 */
public abstract class BaseDialog extends AppCompatDialog {

    protected Context context;

    public BaseDialog(Context context) {
        super(context, R.style.inputRoomPasswordDialog);
        this.context = context;
    }

    protected abstract void initViews();

    protected abstract void initValues();

    protected abstract void initListener();
}
