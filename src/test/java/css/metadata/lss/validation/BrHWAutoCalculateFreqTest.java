/*
 * Checks the dependency that LssExample.load registers on lss_txservice: it enables
 * br_autocalculate_freq_fld for the sample's value and disables it for 2.
 */
package css.metadata.lss.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import css.core.util.CSSUtilities;

import org.junit.Test;

import pnm.config.configwindow.XField;

public class BrHWAutoCalculateFreqTest {

    @Test
    public void txServiceEnablesOrDisablesAutoCalculateFrequency() throws Exception {
        Sample.load();
        XField autoCalFreqField = Sample.field("br_channel", "br_autocalculate_freq_fld");
        // The field is disabled first, so its being enabled afterwards comes from the dependency
        // and not from the field's default.
        CSSUtilities.disableField(autoCalFreqField);
        CSSUtilities.refireDependencies("br_configuration", "lss_txservice");
        assertTrue(autoCalFreqField.isEnabled());

        // setFieldValue runs no dependency, so a second refire is needed.
        CSSUtilities.setFieldValue(Sample.field("br_configuration", "lss_txservice"), "2");
        CSSUtilities.refireDependencies("br_configuration", "lss_txservice");
        assertFalse(autoCalFreqField.isEnabled());
    }
}
