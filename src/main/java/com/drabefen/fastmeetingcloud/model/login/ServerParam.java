package com.drabefen.fastmeetingcloud.model.login;

/**
 * A meeting server the user set: its address and port.
 */
public class ServerParam {
    public String serverAddress;
    public String serverPort;

    public ServerParam(String serverAddress, String serverPort) {
        this.serverAddress = serverAddress;
        this.serverPort = serverPort;
    }
}
