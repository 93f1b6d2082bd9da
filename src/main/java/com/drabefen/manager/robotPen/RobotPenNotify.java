/*
 * Ties the pen's service notification and Bluetooth shutdown to one activity's lifetime. The
 * constructor subscribes to RobotPenModel and registers a receiver for Bluetooth state changes.
 * releaseObj undoes both and removes the notification, so it must follow the constructor, as
 * unregistering a receiver that was never registered throws.
 */
package com.drabefen.manager.robotPen;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.util.ServiceNotificationUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * While the meeting room is open, a connected pen shows the pen service's notification, and
 * Bluetooth turned off is told to the pen's page (event 115).
 */
public class RobotPenNotify implements RobotPenModel.IPenStateChangedListener {

    private Activity activity;

    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With -1 as the default, an intent without the extra is ignored; turning Bluetooth
            // off disconnects the pen, whose idle state then stops the notification through
            // onPenStateChanged.
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                RobotPenModel.getInstance().disConnectDevice();
                EventBus.getDefault().post(new BaseDto(115));
            }
        }
    };

    public RobotPenNotify(Activity activity) {
        this.activity = activity;
        RobotPenModel.getInstance().addPenStateChangedListener(this);
        activity.registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public void onPenStateChanged(int state, String address) {
        // Only connected and idle act; connecting leaves the notification as it is, and a rename,
        // which repeats connected, starts it again with the same texts.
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
        activity.unregisterReceiver(bluetoothReceiver);
        ServiceNotificationUtils.stopNotification(activity);
        activity = null;
    }
}
