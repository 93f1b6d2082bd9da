/*
 * Drives the manual server screen. The history lives in a private SharedPreferences file as one
 * newline-separated string of address:port entries. readHistory and writeHistory convert it to and
 * from a list, and the save and delete paths each read, edit and rewrite it whole. Leaving with
 * the switch off reverts to the default server. With it on, the trimmed inputs must pass isLegal
 * before the server is saved and moved to the front of the history.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Patterns;

import com.drabefen.fastmeetingcloud.contract.IServerSettingContract;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.model.login.ServerParam;
import com.drabefen.manager.application.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Setting the meeting server by hand: on, an address and port that are checked and then used and
 * kept among the servers set before; off, the default server.
 */
public class ServerSettingPresenterImpl implements IServerSettingContract.IServerSettingPresenter {

    private final IServerSettingContract.IServerSettingView view;

    public ServerSettingPresenterImpl(IServerSettingContract.IServerSettingView view) {
        this.view = view;
        view.setPresenter(this);
    }

    private static SharedPreferences getHistory() {
        return BaseApplication.getContext().getSharedPreferences("meeting_server_history", Context.MODE_PRIVATE);
    }

    /** The servers set before, newest first, each stored as "address:port". */
    private static List<ServerParam> readHistory() {
        List<ServerParam> servers = new ArrayList<>();
        // An empty store splits into one empty entry, which the colon check then drops.
        String history = getHistory().getString("servers", "");
        for (String server : history.split("\n")) {
            int colon = server.lastIndexOf(':');
            if (colon > 0) {
                servers.add(new ServerParam(server.substring(0, colon), server.substring(colon + 1)));
            }
        }
        return servers;
    }

    private static void writeHistory(List<ServerParam> servers) {
        StringBuilder history = new StringBuilder();
        for (ServerParam server : servers) {
            // Each entry ends with a newline; split drops the trailing empty piece, so reading
            // adds no extra entry.
            history.append(server.serverAddress).append(':').append(server.serverPort).append('\n');
        }
        // apply writes to disk later, but the in-memory preferences already hold the new string,
        // so an immediate readHistory sees it.
        getHistory().edit().putString("servers", history.toString()).apply();
    }

    @Override
    public void start() {
        // Null means no user server is set, which leaves the switch off and the inputs locked.
        String[] server = ServerManager.getInstance().getUserServer();
        view.setServerSwitchButtonState(server != null);
        if (server != null) {
            view.setServerAddress(server[0]);
            view.setServerPort(server[1]);
            view.setServerInputAndSoftInputEnable();
        } else {
            view.setServerInputAndSoftInputDisable();
        }
    }

    @Override
    public void onSpinnerClick() {
        List<ServerParam> servers = readHistory();
        if (servers.isEmpty()) {
            view.showServerHistoryListEmpty();
        } else {
            view.showServerList(servers);
        }
    }

    @Override
    public void onBack(boolean isSwitchChecked) {
        if (!isSwitchChecked) {
            ServerManager.getInstance().useDefaultServer();
            view.quitServerSetting();
            return;
        }
        String address = view.getCurAddress().trim();
        String port = view.getCurPort().trim();
        if (!isLegal(address, port)) {
            view.showServerSettingIllegal();
            return;
        }
        ServerManager.getInstance().saveServerToGlobalAndLocal(address, port);
        List<ServerParam> servers = readHistory();
        // Walking backwards lets remove(i) run without skipping the element that shifts down.
        // Every equal entry goes, so the chosen server appears only once.
        for (int i = servers.size() - 1; i >= 0; i--) {
            if (servers.get(i).serverAddress.equals(address) && servers.get(i).serverPort.equals(port)) {
                servers.remove(i);
            }
        }
        // The newest choice goes first: choosing a:1 with history [b:2, a:1] writes [a:1, b:2].
        servers.add(0, new ServerParam(address, port));
        writeHistory(servers);
        view.quitServerSetting();
    }

    /** A host name or IP address, and a port from 1 to 65535. */
    static boolean isLegal(String address, String port) {
        // isDigitsOnly is true for an empty string, so the isEmpty test is what rejects an empty
        // port. The five-digit limit keeps parseInt within int range.
        if (TextUtils.isEmpty(address) || !Patterns.DOMAIN_NAME.matcher(address).matches()
                || !TextUtils.isDigitsOnly(port) || port.isEmpty() || port.length() > 5) {
            return false;
        }
        // "0" fails the lower bound, and "70000" has five digits but fails the upper bound.
        int portNumber = Integer.parseInt(port);
        return portNumber >= 1 && portNumber <= 65535;
    }

    @Override
    public void onSwitchClick(boolean isChecked) {
        if (isChecked) {
            view.setServerInputAndSoftInputEnable();
        } else {
            view.setServerInputAndSoftInputDisable();
        }
    }

    @Override
    public void onServerListDeleteClick(ServerParam serverParam) {
        List<ServerParam> servers = readHistory();
        // Removes every entry equal to the deleted one, then hides the list once the history is
        // empty.
        for (int i = servers.size() - 1; i >= 0; i--) {
            if (servers.get(i).serverAddress.equals(serverParam.serverAddress)
                    && servers.get(i).serverPort.equals(serverParam.serverPort)) {
                servers.remove(i);
            }
        }
        writeHistory(servers);
        if (servers.isEmpty()) {
            view.hideServerList();
        } else {
            view.showServerList(servers);
        }
    }
}
