// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.interfaces;

/**
 * The engine's capture device: the device's front and back cameras. The stand-in drives no
 * hardware; it keeps which camera is open.
 */
public class CameraDevice {
    public static final int CAMERA_BACK = 0;
    public static final int CAMERA_FRONT = 1;

    private static CameraDevice instance;

    /** The open camera, or -1. */
    private int openedCamera = -1;

    public static synchronized CameraDevice getInstance() {
        if (instance == null) {
            instance = new CameraDevice();
        }
        return instance;
    }

    public int getCameraCount() {
        return 2;
    }

    /** Opens a camera (closing another one); 0 on success, -1 for an unknown camera. */
    public synchronized int open(int cameraId) {
        if (cameraId < 0 || cameraId >= getCameraCount()) {
            return -1;
        }
        openedCamera = cameraId;
        return 0;
    }

    public synchronized void close() {
        openedCamera = -1;
    }

    public synchronized int getOpenedCamera() {
        return openedCamera;
    }
}
