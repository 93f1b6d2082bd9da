package com.drabefen.fastmeetingcloud.model;

import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.drabefen.manager.application.BaseApplication;

/**
 * Follows how the phone is held and tells the listener when that turns into another screen
 * orientation (an ActivityInfo.SCREEN_ORIENTATION_* value).
 */
public class ScreenSwitchHelper {

    public interface OrientationListener {
        void onOrientationChanged(int orientation);
    }

    private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private OrientationListener listener;
    private final OrientationEventListener sensorListener =
            new OrientationEventListener(BaseApplication.getContext()) {
                @Override
                public void onOrientationChanged(int degrees) {
                    if (degrees == ORIENTATION_UNKNOWN) {
                        return;
                    }
                    int orientation;
                    if (degrees > 315 || degrees <= 45) {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    } else if (degrees <= 135) {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    } else if (degrees <= 225) {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    } else {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    }
                    if (orientation != savedOrientation) {
                        savedOrientation = orientation;
                        if (listener != null) {
                            listener.onOrientationChanged(orientation);
                        }
                    }
                }
            };

    public void startScreenSwitchListener(OrientationListener listener) {
        this.listener = listener;
        if (sensorListener.canDetectOrientation()) {
            sensorListener.enable();
        }
    }

    public void stopScreenSwitchListener() {
        sensorListener.disable();
        listener = null;
    }

    /** The orientation the phone was held in last. */
    public int getSavedOrientation() {
        return savedOrientation;
    }
}
