// Stand-in for the configuration application's Window: keeps every open window.
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

public class Window {
    private static final Vector<Window> INSTANCES = new Vector<Window>();

    /** Opens the window. */
    public Window() {
        INSTANCES.add(this);
    }

    /** Enumerates the open windows in the order they were opened. */
    public static Enumeration getInstances() {
        return INSTANCES.elements();
    }

    /** Closes every window, so that a new configuration starts from none. */
    public static void closeAll() {
        INSTANCES.clear();
    }
}
