// Stand-in for the configuration application's PnmField: the values that the screen shows.
package pnm.ui;

import java.util.HashMap;
import java.util.Map;

public class PnmField {
    private static final Map<Integer, String> VALUES = new HashMap<Integer, String>();

    /** Shows the value on the screen for the field with that id. */
    public static void setValue(int fieldId, String value) {
        VALUES.put(fieldId, value);
    }
}
