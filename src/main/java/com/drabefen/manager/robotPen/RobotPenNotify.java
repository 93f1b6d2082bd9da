package com.drabefen.manager.robotPen;

import android.app.Activity;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.util.ServiceNotificationUtils;

/**
 * While the meeting room is open, a connected pen shows the pen service's notification.
 */
public class RobotPenNotify implements RobotPenModel.IPenStateChangedListener {

    private Activity activity;

    public RobotPenNotify(Activity activity) {
        this.activity = activity;
        RobotPenModel.getInstance().addPenStateChangedListener(this);
    }

    @Override
    public void onPenStateChanged(int state, String address) {
        if (state == RobotPenModel.STATE_CONNECTED) {
            ServiceNotificationUtils.startNotification(activity, R.drawable.ic_pen_notification_small,
                    R.drawable.ic_pen_notification, activity.getString(R.string.robot_pen_service),
                    activity.getString(R.string.robot_pen_service_started));
        } else if (state == RobotPenModel.STATE_IDLE) {
            ServiceNotificationUtils.stopNotification(activity);
        }
    }

    public void releaseObj() {
        RobotPenModel.getInstance().removePenStateChangedListener(this);
        ServiceNotificationUtils.stopNotification(activity);
        activity = null;
    }
}
