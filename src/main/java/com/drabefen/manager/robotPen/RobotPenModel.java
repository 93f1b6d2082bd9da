/*
 * Keeps the one connected smart pen as a singleton and tells registered listeners of each change.
 * connectDevice, editDeviceName and disConnectDevice change connectedDevice on the caller's
 * thread. notifyState then posts the new state with the pen's address to the main looper, so
 * listeners hear the states in the order they were set, after the changing call has returned.
 */
package com.drabefen.manager.robotPen;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.robotpen.pen.model.RobotDevice;

/**
 * The smart pen the meeting uses: connecting, renaming and disconnecting it. Listeners are told
 * each state (0 idle, 1 connecting, 6 connected) with the pen's address.
 */
public class RobotPenModel {

    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 6;

    private static final RobotPenModel instance = new RobotPenModel();

    /**
     * A copy-on-write list, so a listener may add or remove listeners while being notified without
     * disturbing the loop in progress.
     */
    private final List<IPenStateChangedListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private RobotDevice connectedDevice;

    public static RobotPenModel getInstance() {
        return instance;
    }

    public RobotDevice getConnectedDevice() {
        return connectedDevice;
    }

    /** Connects the pen of that Bluetooth address; false when no such device can be reached. */
    public boolean connectDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        // Connecting and connected are both posted before this returns, so listeners get 1 and
        // then 6 for one successful call; a failed check posts nothing.
        notifyState(STATE_CONNECTING, address);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // The system may not know the name yet; the address is then used as the pen's name.
        String name = device.getName() == null ? address : device.getName();
        connectedDevice = new RobotDevice(name, address, 100);
        notifyState(STATE_CONNECTED, address);
        return true;
    }

    public void disConnectDevice() {
        if (connectedDevice != null) {
            // The address is read before the field is cleared, since listeners need it with the
            // idle state.
            String address = connectedDevice.getAddress();
            connectedDevice = null;
            notifyState(STATE_IDLE, address);
        }
    }

    public void editDeviceName(String name) {
        if (connectedDevice != null) {
            // A new device object carries the new name and keeps the address and battery;
            // connected is posted again so listeners refresh.
            connectedDevice = new RobotDevice(name, connectedDevice.getAddress(), connectedDevice.getBattery());
            notifyState(STATE_CONNECTED, connectedDevice.getAddress());
        }
    }

    public void addPenStateChangedListener(IPenStateChangedListener listener) {
        listeners.add(listener);
    }

    public void removePenStateChangedListener(IPenStateChangedListener listener) {
        listeners.remove(listener);
    }

    /** Listeners hear a state on the main thread once the call that changed it has returned. */
    private void notifyState(final int state, final String address) {
        uiHandler.post(() -> {
            for (IPenStateChangedListener listener : listeners) {
                listener.onPenStateChanged(state, address);
            }
        });
    }

    public interface IPenStateChangedListener {
        void onPenStateChanged(int state, String address);
    }
}
