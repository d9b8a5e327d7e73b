// Stand-in for the configuration application's SNMP access to the radio. The radio is a
// stand-in too: RADIO holds its attributes by name.
package css.core.appservices.das;

import java.util.Properties;

public class SnmpEngineUtilities {
    /** The stand-in radio: attribute name to value. */
    public static final Properties RADIO = new Properties();

    /** Reads the named attributes from the radio at ip, in the order of names. */
    public static String[] getDeviceFieldValues(String ip, String[] names) throws Exception {
        String[] values = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            values[i] = RADIO.getProperty(names[i]);
            if (values[i] == null) {
                throw new Exception("The radio at " + ip + " has no attribute " + names[i]);
            }
        }
        return values;
    }
}
