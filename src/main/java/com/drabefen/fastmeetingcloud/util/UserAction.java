package com.drabefen.fastmeetingcloud.util;

import android.content.Context;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.VideoChannelListDialog;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.VideoModel;

/**
 * What a tap on a user's camera in the attendee list does.
 */
public class UserAction {

    /**
     * The local user's own camera is broadcast or stopped; a user with several cameras gets the
     * list of them; otherwise the user's camera is switched on or off.
     */
    public static void onVideo(Context context, BaseUser user) {
        if (user.isLocalUser()) {
            if (user.isVideoDone()) {
                CameraDeviceController.getInstance().broadcastLocalVideo(false);
            } else if (CameraDeviceController.getInstance().openLastCamera(context) != -1) {
                CameraDeviceController.getInstance().broadcastLocalVideo(true);
            } else {
                ToastUtils.shortToast(context, R.string.open_camera_failed);
            }
        } else if (user.getVideoChannelList().size() > 1) {
            new VideoChannelListDialog(context, user).show();
        } else {
            VideoModel.getInstance().broadcastVideoByUser(user);
        }
    }
}
