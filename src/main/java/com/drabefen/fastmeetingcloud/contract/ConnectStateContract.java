/*
 * Pairs a view that only shows connection notices and tips with a presenter that starts and is
 * destroyed; each view gets its presenter through setPresenter, and only hideMobileNetTips returns
 * a value.
 */
package com.drabefen.fastmeetingcloud.contract;

/**
 * The meeting room's connection state: network, reconnection, and the room closing.
 */
public interface ConnectStateContract {

    interface IConnectStateView {
        void setPresenter(IConnectStatePresenter presenter);

        void showMobileNetTips();

        boolean hideMobileNetTips();

        void showChangeNeverReceiveTip();

        void showNetworkDisable();

        void showSessionReconnecting();

        void showSessionReconnectedToast();

        void showRoomClosed();

        void showKicked();

        void showConnectedWifiReceiveVideoToast();
    }

    interface IConnectStatePresenter {
        void start();

        void onDestroy();
    }
}
