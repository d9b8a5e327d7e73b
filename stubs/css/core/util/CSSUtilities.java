// Stand-in for the configuration application's CSSUtilities: reaches the fields of the open
// windows. Those that take a field do nothing for a null one.
package css.core.util;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

public class CSSUtilities {

    /** The field of that name in the open window of that name (ignoring case), or null. */
    public static XField getField(String windowName, String fieldName) {
        for (Enumeration wins = Window.getInstances(); wins.hasMoreElements();) {
            XWindow win = (XWindow) wins.nextElement();
            if (win.get_window_name().equalsIgnoreCase(windowName)) {
                for (Enumeration fields = win.getFieldsInWindow(); fields.hasMoreElements();) {
                    XField field = (XField) fields.nextElement();
                    if (field.get_field_name().equalsIgnoreCase(fieldName)) {
                        return field;
                    }
                }
            }
        }
        return null;
    }

    public static void enableField(XField field) {
        if (field != null) {
            field.setEnabled(true);
        }
    }

    public static void disableField(XField field) {
        if (field != null) {
            field.setEnabled(false);
        }
    }

    public static void setFieldValue(XField field, String value) {
        if (field != null) {
            field.set_current_value(value);
        }
    }

    public static void setFieldSavedValue(XField field, String value) {
        if (field != null) {
            field.set_saved_value(value);
        }
    }

    /** Switches the field to the enum list with that id and selects the value. */
    public static void setEnumList(XField field, String listId, String value) {
        if (field != null) {
            field.set_enum_list_id(Integer.parseInt(listId));
            field.set_current_value(value);
        }
    }

    /** Runs the dependencies of the field. */
    public static void refireDependencies(String windowName, String fieldName) {
        XField field = getField(windowName, fieldName);
        if (field != null) {
            field.runFieldDependencies(true);
        }
    }

    /** A stand-in window is ready when it is opened. */
    public static void waitForWindowReady(String windowName) {
    }
}
