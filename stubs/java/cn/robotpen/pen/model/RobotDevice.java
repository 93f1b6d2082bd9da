// Stand-in for the RobotPen SDK (cn.robotpen.pen.model.RobotDevice): a smart pen's name, address
// and battery level.
package cn.robotpen.pen.model;

public class RobotDevice {

    private final String name;
    private final String address;
    private int battery;

    public RobotDevice(String name, String address, int battery) {
        this.name = name;
        this.address = address;
        this.battery = battery;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }
}
