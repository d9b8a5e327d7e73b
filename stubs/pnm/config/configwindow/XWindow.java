// Stand-in for the configuration application's XWindow: a named window that holds fields.
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

public class XWindow extends Window {
    private final String m_name;
    private final Vector<XField> m_fields = new Vector<XField>();

    public XWindow(String name) {
        m_name = name;
    }

    public String get_window_name() {
        return m_name;
    }

    /** Enumerates the window's XFields. */
    public Enumeration getFieldsInWindow() {
        return m_fields.elements();
    }

    public void addField(XField field) {
        m_fields.add(field);
    }
}
