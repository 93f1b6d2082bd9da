/*
 * Watches two sources while the meeting screen lives: the system connectivity broadcast, reduced
 * to real changes of network type, and the engine's connection states through MeetingModel. start
 * registers both and onDestroy undoes both. A flag keeps a second start from registering the
 * receiver twice. Each network change also passes the video-receive setting to ReceiveDataRules
 * and decides whether the mobile-data tip or the WiFi toast appears.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.drabefen.fastmeetingcloud.contract.ConnectStateContract;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

/**
 * Follows the network while the meeting room is shown: no network, mobile data (video costs
 * data) and WiFi again; and the engine's connection to the room: reconnecting, the room closed.
 */
public class ConnectStatePresenterImpl implements ConnectStateContract.IConnectStatePresenter,
        MeetingModel.IConnectStateListener {

    private final ConnectStateContract.IConnectStateView view;
    private final Activity activity;
    /**
     * Seeded at construction, so a broadcast reporting the same type as at construction causes no
     * reaction.
     */
    private int lastNetType = NetUtils.getNetType();
    /**
     * Guards register and unregister so each happens once, since Android throws when unregistering
     * a receiver that is not registered.
     */
    private boolean registered;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkChanged(NetUtils.getNetType());
        }
    };

    public ConnectStatePresenterImpl(ConnectStateContract.IConnectStateView view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        if (!registered) {
            activity.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
        MeetingModel.getInstance().setConnectStateListener(this);
    }

    /** The engine lost the room and connects again, or the room is gone. */
    @Override
    public void onConnectState(int state) {
        // State values other than these four are ignored.
        if (state == MeetingRoomConfState.CONNECT_RECONNECTING) {
            view.showSessionReconnecting();
        } else if (state == MeetingRoomConfState.CONNECT_RECONNECTED) {
            view.showSessionReconnectedToast();
        } else if (state == MeetingRoomConfState.CONNECT_ROOM_CLOSED) {
            view.showRoomClosed();
        } else if (state == MeetingRoomConfState.CONNECT_KICKED) {
            view.showKicked();
        }
    }

    private void onNetworkChanged(int netType) {
        // Broadcasts that leave the type unchanged are dropped. For example, WiFi to WiFi does
        // nothing, while WiFi to mobile goes on.
        if (netType == lastNetType) {
            return;
        }
        lastNetType = netType;
        if (netType == NetUtils.NET_TYPE_NONE) {
            view.showNetworkDisable();
            return;
        }
        // Runs for every change to a connected type, passing the current video-receive setting on
        // again.
        ReceiveDataRules.notifyReceiveVideoTypeChanged(ReceiveDataRules.isReceiveVideoEnable());
        // The tip appears only on mobile data with video receiving enabled. On WiFi the toast
        // shows only when hideMobileNetTips returns true.
        if (netType == NetUtils.NET_TYPE_MOBILE && ReceiveDataRules.isReceiveVideoEnable()) {
            view.showMobileNetTips();
        } else if (netType == NetUtils.NET_TYPE_WIFI && view.hideMobileNetTips()) {
            view.showConnectedWifiReceiveVideoToast();
        }
    }

    @Override
    public void onDestroy() {
        if (registered) {
            activity.unregisterReceiver(networkReceiver);
            registered = false;
        }
        // Clearing the listener stops engine state callbacks from reaching a destroyed view.
        MeetingModel.getInstance().setConnectStateListener(null);
    }
}
