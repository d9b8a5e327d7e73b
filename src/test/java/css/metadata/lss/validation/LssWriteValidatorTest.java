/*
 * Runs LssWriteValidator on the sample configuration with single values changed, and checks its
 * result, the fields it rewrites and the popup text. Every test reloads with Sample.load, which
 * also redirects System.out, so the messages that the ErrorPopup stub prints come back from
 * Sample.popups().
 */
package css.metadata.lss.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import css.core.appservices.das.SnmpEngineUtilities;

import org.junit.Test;

public class LssWriteValidatorTest {

    private static boolean validate(String operation) {
        return new LssWriteValidator().validate(new Object[]{operation});
    }

    private static boolean write() {
        return validate("write configuration to device");
    }

    @Test
    public void sampleWrites() throws Exception {
        Sample.load();
        assertTrue(write());
        assertEquals("", Sample.popups());
    }

    @Test
    public void powerOutOfRangeIsReportedInOnePopup() throws Exception {
        Sample.load("br_configuration.hwconfig_txPowerOut", "150", "br_configuration.lssPwrSupplyTxPwrLvlBattBck", "5");
        assertFalse(write());
        String popups = Sample.popups();
        // Each popup prints one 'Error:' prefix, so splitting with limit -1 and subtracting one
        // counts the popups: both power faults must share one popup.
        assertEquals(popups, 1, popups.split("Error:", -1).length - 1);
        assertTrue(popups, popups.contains("Tx Power Out value is not in range of the device minimum (10 Watts) and maximum (100 Watts)."));
        assertTrue(popups, popups.contains("Tx Power Level Battery Backup value is not in range"));
    }

    @Test
    public void rtteModeOnRadioNotRtteCapableIsTurnedOff() throws Exception {
        Sample.load("br_configuration.brPlatXcvrRtteMode", "1");
        assertFalse(write());
        // The refused write also puts the mode back from 1 to 2.
        assertEquals("2", Sample.field("br_configuration", "brPlatXcvrRtteMode").get_current_value());
    }

    @Test
    public void txFrequencyOutsideRadioRangeIsRefused() throws Exception {
        Sample.load("br_channel.brTxFreq", "935.5");
        assertFalse(write());
        // 935.5 MHz is within IvdConstants' 900 MHz Tx band, yet the write must refuse it and
        // quote 851 to 870 MHz, the 800 MHz Tx limits.
        assertTrue(Sample.popups(), Sample.popups().contains(
            "Tx Frequency value is not in range of the device minimum (851 MHz) and maximum (870 MHz)."));
    }

    @Test
    public void txServiceOffResetsPowerToRadioMinimums() throws Exception {
        // A Tx frequency of 0 is in no band, so the write passing shows that Tx service 2 lets it
        // through; the power fields drop to 10 and 5.
        Sample.load("br_configuration.lss_txservice", "2", "br_channel.brTxFreq", "0");
        assertTrue(write());
        assertEquals("10", Sample.field("br_configuration", "hwconfig_txPowerOut").get_current_value());
        assertEquals("5", Sample.field("br_configuration", "brPwrAmpPhase2TxPwrOutReq").get_current_value());
    }

    @Test
    public void conflictingPowerSupplyTypesAreRefused() throws Exception {
        Sample.load("br_configuration.brPwrSupplyTypeReq", "12");
        assertFalse(write());
        assertTrue(Sample.popups(), Sample.popups().contains("Power Supply Type"));
        // Each reload starts over: type 15 requested on an actual 15 passes, and 12 requested on
        // an actual 16 fails.
        Sample.load("device.brPwrSupplyTypeAct", "15", "br_configuration.brPwrSupplyTypeReq", "15");
        assertTrue(Sample.popups(), write());
        Sample.load("device.brPwrSupplyTypeAct", "16", "br_configuration.brPwrSupplyTypeReq", "12");
        assertFalse(write());
    }

    @Test
    public void emptyPowerFieldIsAnError() throws Exception {
        Sample.load("br_configuration.hwconfig_txPowerOut", "");
        assertFalse(write());
        assertTrue(Sample.popups(), Sample.popups().contains("Exception error found!"));
    }

    @Test
    public void saveDoesNotAskTheRadio() throws Exception {
        Sample.load();
        // The SnmpEngineUtilities stub throws for any attribute missing from the emptied radio, so
        // success means save reads none.
        SnmpEngineUtilities.RADIO.clear();
        assertTrue(validate("save"));
    }
}
