package css.example;

import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.metadata.lss.validation.BrHWAutoCalculateFreq;
import css.metadata.lss.validation.LssWriteValidator;
import css.metadata.lss.validation.ReadValidator;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * Does the configuration application's part: opens the windows of a configuration, fills the
 * radio, tells the plug-ins what the user did and prints the result and every field.
 * Usage: LssExample CONFIG.properties read|open|write|save|txservice
 */
public class LssExample {

    /**
     * Opens the windows of a configuration and fills the radio, closing those of an earlier load.
     * A key window.field=value adds that field with that value as its current and saved value;
     * a key device.attribute=value puts that attribute into the radio.
     * @param config the configuration
     */
    public static void load(Properties config) {
        // Drops the windows and radio attributes of an earlier load, so a second load in the same
        // run starts from this configuration alone.
        Window.closeAll();
        SnmpEngineUtilities.RADIO.clear();
        Map<String, XWindow> windows = new HashMap<String, XWindow>();
        // Sorting the keys fixes the order in which windows are created and fields added, and so
        // the printed order. Properties alone would follow hash order.
        for (String key : new TreeSet<String>(config.stringPropertyNames())) {
            // Every key must contain a dot; without one, indexOf gives -1 and substring throws.
            // Only the first dot splits, so "a.b.c" is field "b.c" of window "a".
            String windowName = key.substring(0, key.indexOf('.'));
            String name = key.substring(key.indexOf('.') + 1);
            // "device" keys never become a window; they only fill the radio's attributes.
            if ("device".equals(windowName)) {
                SnmpEngineUtilities.RADIO.setProperty(name, config.getProperty(key));
                continue;
            }
            if (!windows.containsKey(windowName)) {
                windows.put(windowName, new XWindow(windowName));
            }
            windows.get(windowName).addField(new XField(name, config.getProperty(key)));
        }
        // The computation is registered only when the configuration has this field.
        XField txServiceField = CSSUtilities.getField("br_configuration", "lss_txservice");
        if (txServiceField != null) {
            txServiceField.addComputation(new BrHWAutoCalculateFreq());
        }
    }

    public static void main(String[] args) throws IOException {
        // With any count but two, the operation stays empty and fails the check below, so args[0]
        // is read only once it exists.
        String operation = args.length == 2 ? args[1] : "";
        if (!Arrays.asList("read", "open", "write", "save", "txservice").contains(operation)) {
            System.err.println("usage: LssExample CONFIG.properties read|open|write|save|txservice");
            System.exit(2);
        }
        Properties config = new Properties();
        // The stream closes even when loading fails; an IOException ends main.
        try (InputStream in = new FileInputStream(args[0])) {
            config.load(in);
        }
        load(config);

        Object result;
        // read and open go to ReadValidator, write and save to LssWriteValidator; the first
        // argument's text names the operation.
        if ("read".equals(operation)) {
            result = new ReadValidator().validate(new Object[]{"read configuration from device"});
        } else if ("open".equals(operation)) {
            result = new ReadValidator().validate(new Object[]{"open"});
        } else if ("write".equals(operation)) {
            result = new LssWriteValidator().validate(new Object[]{"write configuration to device"});
        } else if ("save".equals(operation)) {
            result = new LssWriteValidator().validate(new Object[]{"save"});
        } else {
            // Requires br_configuration.lss_txservice in the configuration; otherwise getField
            // gives null and this throws. Each result is an Object[], hence deepToString.
            result = Arrays.deepToString(CSSUtilities.getField("br_configuration", "lss_txservice")
                .runFieldDependencies(true).toArray());
        }
        System.out.println("result: " + result);

        for (Enumeration wins = Window.getInstances(); wins.hasMoreElements();) {
            XWindow win = (XWindow) wins.nextElement();
            for (Enumeration fields = win.getFieldsInWindow(); fields.hasMoreElements();) {
                XField field = (XField) fields.nextElement();
                System.out.println(win.get_window_name() + "." + field.get_field_name() + " = "
                    + field.get_current_value() + " (saved " + field.get_saved_value() + ") "
                    + (field.isEnabled() ? "enabled" : "disabled") + " list " + field.get_enum_list_id());
            }
        }
    }
}
