/*
 * Asks the user to confirm hanging up. Cancel only closes the dialog; Exit closes it and posts
 * BaseDto 213 on the default EventBus, the same event that ExitPopWindow and the room-closed
 * prompts post.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.View;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;

import org.greenrobot.eventbus.EventBus;

public class ExitMeetingDialog extends StandardDialog {

    public ExitMeetingDialog(Context context) {
        super(context, DialogLayout.MIDDLE_134_HEIGHT);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The message and both button labels and colours are set after the base views are
        // initialised.
        setMsgText(R.string.is_hang_up_meeting);

        setCancelButtonText(R.string.cancel);
        setCancelButtonTextColor(R.color.textColorBlackLight);

        setOkButtonText(R.string.exit);
        setOkButtonTextColor(R.color.textColorRedLight);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Left is cancel, which only dismisses. Right is exit, which dismisses before posting the
        // quit event.
        setButtonClickListener(new IButtonClickListener() {
            @Override
            public void onLeftButtonClick(View leftButton) {
                dismiss();
            }

            @Override
            public void onRightButtonClick(View rightButton) {
                dismiss();
                EventBus.getDefault().post(new BaseDto(213));
            }
        });
    }
}
