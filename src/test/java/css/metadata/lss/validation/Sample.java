package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.example.LssExample;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Properties;

import pnm.config.configwindow.XField;

/** Loads the example's sample configuration as the example does, and reads the popups. */
final class Sample {
    private static ByteArrayOutputStream s_out;

    /** Loads example/lss.properties with the given key, value pairs changed. */
    static void load(String... keysAndValues) throws IOException {
        Properties config = new Properties();
        // The path is relative to the working directory, so tests must run from the project root.
        try (InputStream in = new FileInputStream("example/lss.properties")) {
            config.load(in);
        }
        // Arguments come in key, value pairs; an odd count throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            config.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Loading as the example does gives the tests the same windows and radio.
        LssExample.load(config);
        // Capture starts after the load, so popups() holds only output from the validation.
        // popups() before any load throws because s_out is still null.
        s_out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(s_out, true));
    }

    /** What the popups printed since the load. */
    static String popups() {
        return s_out.toString();
    }

    static XField field(String window, String name) {
        return CSSUtilities.getField(window, name);
    }
}
