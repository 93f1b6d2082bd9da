/*
 * Listens for headset connection changes from construction until unregisterReceiver is called, and
 * switches call audio between the Bluetooth SCO link and the phone. A connection starts SCO and
 * routes audio to it, and a disconnection undoes both. Unregistering twice, or with nothing
 * registered, makes Android throw.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Sends the meeting's sound to a Bluetooth headset while one is connected.
 */
public class BluetoothHeadsetConnectionManager {

    private final Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to disconnected, which turns SCO off. Intermediate states
            // such as connecting or disconnecting match neither branch and change nothing.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (state == BluetoothProfile.STATE_CONNECTED) {
                // SCO is started before routing is turned on. On disconnect, routing is turned off
                // before SCO stops.
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
            } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
            }
        }
    };

    public BluetoothHeadsetConnectionManager(Context context) {
        this.context = context;
        context.registerReceiver(receiver, new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
    }

    public void unregisterReceiver() {
        context.unregisterReceiver(receiver);
    }
}
