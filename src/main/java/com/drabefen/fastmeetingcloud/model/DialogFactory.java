package com.drabefen.fastmeetingcloud.model;

import android.app.Activity;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.SingleButtonDialog;
import com.drabefen.fastmeetingcloud.view.StandardDialog;

/**
 * The meeting room's prepared dialogs.
 */
public class DialogFactory {

    /** A middle-sized message with one "sure" button. */
    public static SingleButtonDialog createMiddleSingleButtonDialog(Activity activity, int msgRes) {
        SingleButtonDialog dialog = new SingleButtonDialog(activity, StandardDialog.DialogLayout.MIDDLE_134_HEIGHT);
        dialog.setMsgText(msgRes);
        dialog.setOkButtonText(R.string.sure);
        return dialog;
    }
}
