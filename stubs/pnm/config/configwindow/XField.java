// Stand-in for the configuration application's XField: a named field of a window with its
// values, its enum list, its enabled flag and the computations that depend on it.
package pnm.config.configwindow;

import java.util.Vector;

public class XField {
    private static int s_lastId = 0;

    private final String m_name;
    private final int m_id = ++s_lastId;
    private String m_currentValue;
    private String m_savedValue;
    private String m_commitValue;
    private int m_enumListId = 0;
    private boolean m_enabled = true;
    private final Vector<ComputationIfc> m_computations = new Vector<ComputationIfc>();

    /** A field whose current and saved value are the value read from the radio or the file. */
    public XField(String name, String value) {
        m_name = name;
        m_currentValue = value;
        m_savedValue = value;
    }

    public String get_field_name() {
        return m_name;
    }

    public int get_field_id() {
        return m_id;
    }

    public String get_current_value() {
        return m_currentValue;
    }

    public void set_current_value(String value) {
        m_currentValue = value;
    }

    public String get_saved_value() {
        return m_savedValue;
    }

    public void set_saved_value(String value) {
        m_savedValue = value;
    }

    public void set_commit_value(String value) {
        m_commitValue = value;
    }

    public int get_enum_list_id() {
        return m_enumListId;
    }

    public void set_enum_list_id(int listId) {
        m_enumListId = listId;
    }

    public boolean isEnabled() {
        return m_enabled;
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }

    /** Registers a computation that depends on this field. */
    public void addComputation(ComputationIfc computation) {
        m_computations.add(computation);
    }

    /**
     * Runs the computations that depend on this field, as the application does when the field
     * changes, and returns what each returned.
     */
    public Vector<Object[]> runFieldDependencies(boolean refire) {
        Vector<Object[]> results = new Vector<Object[]>();
        for (ComputationIfc computation : m_computations) {
            Vector<String> fieldVector = new Vector<String>();
            fieldVector.add(m_name);
            results.add(computation.compute(fieldVector, null));
        }
        return results;
    }
}
