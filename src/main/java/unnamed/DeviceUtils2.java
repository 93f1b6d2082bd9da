package unnamed;

import com.drabefen.manager.util.DeviceUtils;
import com.qualavia.healthcard.BaseApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Device facts for requests, read without a Context through BaseApplication.instance.
 */
public class DeviceUtils2 {

    /**
     * The device id, the same one the meeting module gives its engine (ANDROID_ID, or a random id
     * kept in the app's preferences where the system gives none).
     */
    public static String getDeviceId() {
        return DeviceUtils.getDeviceId(BaseApplication.instance);
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback; "" when there is none.
     */
    public static String getIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
