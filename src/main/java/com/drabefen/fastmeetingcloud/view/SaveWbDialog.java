/*
 * Confirmation dialog asking whether to save the whiteboard, built on StandardDialog's message and
 * two-button layout.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;

/**
 * 保存白板弹窗
 */
public class SaveWbDialog extends StandardDialog {

    public SaveWbDialog(Context context) {
        super(context, DialogLayout.MIDDLE_134_HEIGHT);
    }

    @Override
    protected void initViews() {
        // The base views must exist before the message and button texts are set on them.
        super.initViews();

        setMsgText(R.string.save_wb_or_not);
        // The left button is labelled cancel and the right one sure.
        setCancelButtonText(R.string.cancel);
        setOkButtonText(R.string.sure);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both buttons only close; the dialog itself saves nothing, its callers set what each does.
        setButtonClickListener(new IButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                dismiss();
            }

            @Override
            public void onRightButtonClick(View view) {
                dismiss();
            }
        });
    }
}
