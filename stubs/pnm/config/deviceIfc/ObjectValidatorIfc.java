// Stand-in for the configuration application's ObjectValidatorIfc: a check that the application
// calls around a read, open, write or save, with the operation as the first argument.
package pnm.config.deviceIfc;

public interface ObjectValidatorIfc {
    /** Returns false to stop the operation. */
    boolean validate(Object[] args);
}
