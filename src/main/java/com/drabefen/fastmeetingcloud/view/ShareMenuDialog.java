/*
 * Shows a bottom sheet of share actions. The constructor sets the layout and binds the five
 * TextViews, so onCreate, which runs when the dialog is first shown, can use them in initViews and
 * initListener. Every tap closes the menu first and is refused when the whiteboard limit is
 * reached. Otherwise it either opens a whiteboard directly or posts a BaseDto event after
 * per-action checks on memory, storage, network and the local user's role.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.manager.util.MemoryUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.SDUtils;
import com.drabefen.manager.util.ScreenDeskUtil;

import com.wbtech.ums.UmsAgent;
import org.greenrobot.eventbus.EventBus;

public class ShareMenuDialog extends BottomMenuDialog implements View.OnClickListener{
    @BindView(R.id.new_white_board_textview)
    TextView newWhiteBoardTextView;

    @BindView(R.id.doc_textview)
    TextView docTextView;

    @BindView(R.id.picture_textview)
    TextView pictureTextView;

    @BindView(R.id.take_photo_textview)
    TextView takePhotoTextView;

    @BindView(R.id.send_vnc_textview)
    TextView sendVncTextView;


    public ShareMenuDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_share_menu);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        initValues();
        initListener();
    }

    @Override
    protected void initViews() {
        // A hidden row cannot be tapped, so on devices without support the screen-share branch in
        // onClick is never reached.
        if (!ScreenDeskUtil.checkDeviceSupportVncSend()) {
            sendVncTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListener() {
        newWhiteBoardTextView.setOnClickListener(this);
        docTextView.setOnClickListener(this);
        pictureTextView.setOnClickListener(this);
        takePhotoTextView.setOnClickListener(this);
        sendVncTextView.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        UmsAgent.onEvent(context, "share_menu_load");
    }

    @Override
    public void onClick(View v) {
        // Dismissing before any check means a refused action still closes the menu; the user then
        // sees only the toast.
        dismiss();
        // This limit check covers all five actions, not only the new-whiteboard one, and posts an
        // event alongside the toast.
        if (WhiteBoardManager.isFull()) {
            EventBus.getDefault().post(new BaseDto(210));
            ToastUtils.shortToast(R.string.white_board_number_tips);
            return;
        }
        int id = v.getId();
        if (id == R.id.new_white_board_textview) {
            UmsAgent.onEvent(context, "share_menu_whiteboard");
            WhiteBoardModel.getInstance().openWb();

        } else if (id == R.id.doc_textview) {
            UmsAgent.onEvent(context, "share_menu_doc");
            EventBus.getDefault().post(new BaseDto(203));

        } else if (id == R.id.picture_textview) {
            // Low memory blocks the album before the analytics event is logged, so refused taps
            // are not counted.
            if (MemoryUtils.isLowMemory(context)) {
                ToastUtils.shortToast(context, context.getString(
                        R.string.is_low_memory_can_not_start_album));
                return;
            }
            UmsAgent.onEvent(context, "share_menu_pic");
            EventBus.getDefault().post(new BaseDto(204));

        } else if (id == R.id.take_photo_textview) {
            // Storage is checked before memory, so with no SD card only that toast appears.
            if (!SDUtils.isExistSD()) {
                ToastUtils.shortToast(context, R.string.no_sd_card);
                return;
            }
            if (MemoryUtils.isLowMemory(context)) {
                ToastUtils.shortToast(context,
                        getContext().getString(R.string.is_low_memory_can_not_start_camera));
                return;
            }
            UmsAgent.onEvent(context, "share_menu_takephoto");
            EventBus.getDefault().post(new BaseDto(212));

        } else if (id == R.id.send_vnc_textview) {
            if (!NetUtils.isNetworkAvailable()) {
                ToastUtils.shortToast(R.string.nonet_title);
                return;
            }
            UmsAgent.onEvent(context, "share_menu_screen");

            // If the local user fails this check, the branch ends after the analytics event with
            // nothing shown.
            if (UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {

                // When receiving video is turned off, the share is not started and
                // ReceiveDataRules shows its own dialog instead.
                if (ReceiveDataRules.isReceiveVideoEnable()) {
                    EventBus.getDefault().post(new BaseDto(109, "share_menu_screen_success"));

                } else {
                    ReceiveDataRules.showGotoSettingDialog(context);
                }

            }
        }
    }
}
