package com.drabefen.manager.robotPen;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Finds smart pens nearby by a Bluetooth LE scan; each named device found is offered.
 */
public class RobotPenScanner {

    /** The request code of asking the user to turn Bluetooth on (MeetingActivity answers it). */
    public static final int REQUEST_ENABLE_BLUETOOTH = 6;

    private final Map<String, RobotPenDevice> devices = new LinkedHashMap<>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private IScanResultListener scanResultListener;

    private final BluetoothAdapter.LeScanCallback scanCallback = (device, rssi, scanRecord) -> uiHandler.post(() -> onFound(device));

    /**
     * -2 when the system has no Bluetooth LE, -1 when the device has no Bluetooth, 0 when the user
     * is asked to turn it on, 1 when a scan can start.
     */
    public int checkPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return -2;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return -1;
        }
        if (!adapter.isEnabled()) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
            return 0;
        }
        return 1;
    }

    public void setScanResultListener(IScanResultListener listener) {
        scanResultListener = listener;
    }

    /** Scans anew: the devices found so far are forgotten, except the connected pen. */
    public void startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        RobotPenDevice connected = null;
        for (RobotPenDevice device : devices.values()) {
            if (device.getConnectState() == 6) {
                connected = device;
            }
        }
        devices.clear();
        if (connected != null) {
            devices.put(connected.getAddress(), connected);
        }
        adapter.stopLeScan(scanCallback);
        adapter.startLeScan(scanCallback);
    }

    /** @param clear whether the devices found are forgotten too */
    public void stopScan(boolean clear) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.stopLeScan(scanCallback);
        }
        if (clear) {
            devices.clear();
        }
    }

    public RobotPenDevice getDevice(String address) {
        return devices.get(address);
    }

    public Collection<RobotPenDevice> getDevices() {
        return devices.values();
    }

    private void onFound(BluetoothDevice device) {
        if (TextUtils.isEmpty(device.getName()) || devices.containsKey(device.getAddress())) {
            return;
        }
        devices.put(device.getAddress(), new RobotPenDevice(device.getName(), device.getAddress()));
        if (scanResultListener != null) {
            scanResultListener.updateRobotDevices(new ArrayList<>(devices.values()));
        }
    }

    public interface IScanResultListener {
        void updateRobotDevices(ArrayList<RobotPenDevice> robotDevices);
    }
}
