package com.drabefen.manager.robotPen;

/**
 * A smart pen found by the scanner, with its connection state (0 idle, 1 connecting, 6 connected).
 */
public class RobotPenDevice {

    private final String name;
    private final String address;
    private int connectState;

    public RobotPenDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getConnectState() {
        return connectState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }
}
