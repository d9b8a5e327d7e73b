// Stand-in for the configuration application's ComputationIfc: a dependency that the
// application runs when the field it is registered on changes.
package pnm.config.configwindow;

import java.util.Vector;

public interface ComputationIfc {
    /** Runs the dependency for the fields named in field_vector; returns the values to set. */
    Object[] compute(Vector<String> field_vector, Object arg);
}
