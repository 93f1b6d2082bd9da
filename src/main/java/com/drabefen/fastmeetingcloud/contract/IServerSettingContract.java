/*
 * Pairs a view and a presenter for entering the meeting server by hand. The view shows the
 * address, the port, a history list and the input state, and it reports back the address and port
 * now entered. The presenter reacts to the spinner, the switch, leaving, and deleting a history
 * entry.
 */
package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.fastmeetingcloud.model.login.ServerParam;

import java.util.List;

/**
 * Setting the meeting server by hand.
 */
public interface IServerSettingContract {

    interface IServerSettingView {
        void setPresenter(IServerSettingPresenter presenter);

        void setServerSwitchButtonState(boolean enable);

        void setServerAddress(String address);

        void setServerPort(String port);

        void quitServerSetting();

        void showServerList(List<ServerParam> serverList);

        void hideServerList();

        void showServerSettingIllegal();

        void setServerInputAndSoftInputDisable();

        void setServerInputAndSoftInputEnable();

        String getCurAddress();

        String getCurPort();

        void showServerHistoryListEmpty();
    }

    interface IServerSettingPresenter {
        void start();

        void onSpinnerClick();

        void onBack(boolean isSwitchChecked);

        void onSwitchClick(boolean isChecked);

        void onServerListDeleteClick(ServerParam serverParam);
    }
}
