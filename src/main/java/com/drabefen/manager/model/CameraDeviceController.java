package com.drabefen.manager.model;

import android.content.Context;
import android.hardware.Camera;

import com.drabefen.nativeapi.interfaces.CameraDevice;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

/**
 * The local camera: which one is open (front by default), and whether the local user's video is
 * broadcast to the room.
 */
public class CameraDeviceController {

    private static final CameraDeviceController instance = new CameraDeviceController();

    private boolean rearCamera;
    private boolean disabledByVnc;
    private PreviewSizeListener previewSizeListener;

    public static CameraDeviceController getInstance() {
        return instance;
    }

    public boolean hasMultipleCameras() {
        return CameraDevice.getInstance().getCameraCount() > 1;
    }

    public boolean isRearCamera() {
        return rearCamera;
    }

    /** Opens the front camera when the room is entered; -1 when it cannot be opened. */
    public int openCameraOnEnter(Context context) {
        rearCamera = false;
        return open();
    }

    /** Opens the camera used last; -1 when it cannot be opened. */
    public int openLastCamera(Context context) {
        return open();
    }

    private int open() {
        if (disabledByVnc) {
            return -1;
        }
        return CameraDevice.getInstance().open(rearCamera ? CameraDevice.CAMERA_BACK : CameraDevice.CAMERA_FRONT);
    }

    public void closeCamera() {
        CameraDevice.getInstance().close();
    }

    /** Switches to the front or back camera, reopening it when one is open. */
    public void switchRearAndFrontCamera(boolean front) {
        rearCamera = !front;
        if (CameraDevice.getInstance().getOpenedCamera() != -1) {
            open();
        }
    }

    /** Starts (or stops) sending the local camera to the room. */
    public void broadcastLocalVideo(boolean broadcast) {
        MeetingRoomConfState room = MeetingModel.getInstance().getRoom();
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (room == null || localUser == null || broadcast == localUser.isVideoDone()
                || (broadcast && CameraDevice.getInstance().getOpenedCamera() == -1)) {
            return;
        }
        room.userVideoState(localUser.getUserID(), (byte) 0, broadcast ? (byte) 2 : (byte) 0);
    }

    /** While receiving video is off the camera is not opened. */
    public void disableCameraAffectedByVnc(boolean disable) {
        disabledByVnc = disable;
        if (disable) {
            closeCamera();
        }
    }

    public void setPreviewSizeListener(PreviewSizeListener listener) {
        previewSizeListener = listener;
    }

    /** Told when the camera's preview size changes. */
    public interface PreviewSizeListener {
        void onPreviewSizeChanged(Camera.Size previewSize);
    }
}
