/*
 * Runs ReadValidator's read operation on the sample configuration with single values changed, and
 * checks how the read rewrites the values, enum lists and enabled flags of dependent fields. Each
 * test reloads with Sample.load, which replaces every window and the radio attributes, so no state
 * carries over between tests. Popups are read back from the redirected System.out.
 */
package css.metadata.lss.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import css.core.util.CSSUtilities;

import org.junit.Test;

import pnm.config.configwindow.XField;

public class ReadValidatorTest {

    private static boolean read() {
        return new ReadValidator().validate(new Object[]{"read configuration from device"});
    }

    @Test
    public void readBringsDependentFieldsInLine() throws Exception {
        Sample.load();
        // The field is disabled beforehand, so the later assertTrue shows that the read enables
        // it.
        CSSUtilities.disableField(Sample.field("br_configuration", "brStnCtrlBrdEthTypeReq"));
        assertTrue(read());
        assertEquals("3", Sample.field("lss_site", "lssColorCode").get_current_value());
        assertFalse(Sample.field("br_channel", "br_channel_rx_freq_fld").isEnabled());
        assertTrue(Sample.field("br_configuration", "brStnCtrlBrdEthTypeReq").isEnabled());
        XField rtteMode = Sample.field("br_configuration", "brPlatXcvrRtteMode");
        assertEquals("2", rtteMode.get_current_value());
        assertEquals(2, rtteMode.get_enum_list_id());
        assertFalse(rtteMode.isEnabled());
    }

    @Test
    public void rxBandSelectsRmcConfigEnumList() throws Exception {
        // 450.5 MHz lies in IvdConstants' UHF band (380 to 524 MHz) and selects list 1. 896.5 MHz
        // lies in the 900 MHz Rx band (896 to 902 MHz) and selects list 2.
        Sample.load("br_channel.br_channel_rx_freq_fld", "450.5");
        read();
        assertEquals(1, Sample.field("br_configuration", "brRMCConfigSetting").get_enum_list_id());

        Sample.load("br_channel.br_channel_rx_freq_fld", "896.5");
        read();
        assertEquals(2, Sample.field("br_configuration", "brRMCConfigSetting").get_enum_list_id());
    }

    @Test
    public void rmcGainAndAttenuationAreConvertedForDisplay() throws Exception {
        Sample.load("br_configuration.brRMCGain", "130", "br_configuration.brSiteRMCAttenuation", "32");
        read();
        assertEquals("-2", Sample.field("br_configuration", "system_gain").get_current_value());
        assertEquals("Not Applicable", Sample.field("br_configuration", "site_rmc_attenuation").get_current_value());
    }

    @Test
    public void rtteCapableRadioInUhfGetsRtteModeEnabled() throws Exception {
        Sample.load("br_configuration.brRTTECapable", "1", "br_channel.br_channel_rx_freq_fld", "450.5");
        XField rtteMode = Sample.field("br_configuration", "brPlatXcvrRtteMode");
        // As in the first test, disabling the field first makes its enabled flag afterwards proof
        // of what the read did.
        CSSUtilities.disableField(rtteMode);
        read();
        assertEquals(1, rtteMode.get_enum_list_id());
        assertTrue(rtteMode.isEnabled());
    }

    @Test
    public void nacThatIsNotHexShowsPopup() throws Exception {
        Sample.load("lss_site.brNAC", "XYZ");
        read();
        // XYZ fails BrValidateNACOnRead's check for one to three hex digits, and this matches that
        // validator's message.
        assertTrue(Sample.popups(), Sample.popups().contains("NAC value read from the device (XYZ) is not valid"));
    }
}
