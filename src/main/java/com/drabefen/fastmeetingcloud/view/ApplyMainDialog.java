package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;

/**
 * Tells the user to become main speaker first; its one button closes it.
 */
public class ApplyMainDialog extends StandardDialog {

    public ApplyMainDialog(Context context) {
        super(context, DialogLayout.MIDDLE_134_HEIGHT, true);
        setMsgText(R.string.wb_wbnoapplicationforpermissiontoattendSpeaker);
        setOkButtonText(R.string.sure);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
