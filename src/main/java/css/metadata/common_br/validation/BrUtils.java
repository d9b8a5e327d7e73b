package css.metadata.common_br.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_br.validation_ivd.IvdConstants;

/**
 * Messages and display fields shared by the base radio validators.
 */
public class BrUtils {
    private static final CssLogger LOG = CssLogger.getCssLogger(BrUtils.class);

    /**
     * Shows that the Tx (or Rx) frequency is outside the device's hardware range.
     * @param minFreqMhz device minimum in MHz
     * @param maxFreqMhz device maximum in MHz
     * @param popup the popup to show the message on
     * @param isRxFreq true for the Rx frequency, false for the Tx frequency
     * @param ivdConstants the frequency bands
     */
    public static void handleFreqOutOfHwRangeOnWrite(String minFreqMhz, String maxFreqMhz,
            ErrorPopup popup, boolean isRxFreq, IvdConstants ivdConstants) {
        LOG.enter("handleFreqOutOfHwRangeOnWrite", new Object[]{minFreqMhz, maxFreqMhz, Boolean.valueOf(isRxFreq)});
        // The bounds are printed as given, already in MHz, e.g. "(851 MHz) and maximum (870 MHz)".
        popup.display((isRxFreq ? "Rx" : "Tx") + " Frequency value is not in range of the device minimum ("
            + minFreqMhz + " MHz) and maximum (" + maxFreqMhz + " MHz).");
        LOG.exit("handleFreqOutOfHwRangeOnWrite");
    }

    /**
     * Shows that the requested power supply type can't be used with the device's power supply.
     * @param popup the popup to show the message on
     */
    public static void handlePowerSupplyTypeReqOnWrite(ErrorPopup popup) {
        LOG.enter("handlePowerSupplyTypeReqOnWrite");
        popup.display("The requested Power Supply Type cannot be used with the Power Supply Type of the device.");
        LOG.exit("handlePowerSupplyTypeReqOnWrite");
    }

    /**
     * Shows the limits of the Tx frequency's band, in MHz, in the 9600 trunking display fields
     * when the Tx frequency is in the 800 or the 900 MHz band.
     * @param ivdConstants the frequency bands
     */
    public static void updateMinMaxFrequenciesForDisplay9600Trunking(IvdConstants ivdConstants) {
        LOG.enter("updateMinMaxFrequenciesForDisplay9600Trunking");
        // The Tx field must hold MHz text; an empty value throws NumberFormatException.
        int txFreq = ValidationUtilities.frequencyToInt(CSSUtilities.getField("br_channel", "brTxFreq").get_current_value());
        // The 800 (851–870) and 900 (935–941) Tx bands don't overlap, so the order of checks
        // doesn't matter. A frequency in neither band leaves the display fields unchanged.
        if (ivdConstants.isFreqIn800TxRange(txFreq)) {
            setMinMaxFrequencies(IvdConstants.FREQ_800_TX_MIN_HZ, IvdConstants.FREQ_800_TX_MAX_HZ);
        } else if (ivdConstants.isFreqIn900TxRange(txFreq)) {
            setMinMaxFrequencies(IvdConstants.FREQ_900_TX_MIN_HZ, IvdConstants.FREQ_900_TX_MAX_HZ);
        }
        LOG.exit("updateMinMaxFrequenciesForDisplay9600Trunking");
    }

    private static void setMinMaxFrequencies(int minHz, int maxHz) {
        // Integer division gives whole MHz: 851000000 becomes "851". Every band bound here is a
        // whole MHz, so nothing is lost.
        CSSUtilities.setFieldValue(CSSUtilities.getField("br_channel", "br9600TrunkingMinFreq"), Integer.toString(minHz / 1000000));
        CSSUtilities.setFieldValue(CSSUtilities.getField("br_channel", "br9600TrunkingMaxFreq"), Integer.toString(maxHz / 1000000));
    }
}
