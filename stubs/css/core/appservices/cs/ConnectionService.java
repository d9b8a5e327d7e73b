// Stand-in for the configuration application's connection to the radio.
package css.core.appservices.cs;

public class ConnectionService {

    /** The address of the connected radio: the system property css.device.ip, else this machine. */
    public static String getIPAddress() {
        return System.getProperty("css.device.ip", "127.0.0.1");
    }
}
