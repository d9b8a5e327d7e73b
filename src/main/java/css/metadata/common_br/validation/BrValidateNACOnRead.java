package css.metadata.common_br.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;

import pnm.config.deviceIfc.ObjectValidatorIfc;

/**
 * Checks the NAC read from the device.
 */
public class BrValidateNACOnRead implements ObjectValidatorIfc {
    private static final CssLogger LOG = CssLogger.getCssLogger(BrValidateNACOnRead.class);

    /**
     * Shows an error popup when the NAC read from the device is not a hex value from 000 to FFF.
     * @param args operation arguments; the first element names the operation
     * @return <code>false</code> when the NAC is not valid
     */
    public boolean validate(Object[] args) {
        LOG.enter("validate", args);
        // Checks the saved value, which holds what was read, not the user's current edit.
        String nac = CSSUtilities.getField("lss_site", "brNAC").get_saved_value();
        // The whole text must be one to three hex digits, either case; null or empty fails.
        boolean valid = nac != null && nac.matches("[0-9A-Fa-f]{1,3}");
        if (!valid) {
            new ErrorPopup().display("The NAC value read from the device (" + nac + ") is not valid.");
        }
        LOG.exit("validate", Boolean.valueOf(valid));
        return valid;
    }
}
