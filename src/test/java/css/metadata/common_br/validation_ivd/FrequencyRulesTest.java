/*
 * Checks that ValidationUtilities.frequencyToInt turns MHz text into exact Hz and that the 800 MHz
 * Tx band includes both of its limits.
 */
package css.metadata.common_br.validation_ivd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import css.metadata.common.validation.ValidationUtilities;

import org.junit.Test;

public class FrequencyRulesTest {

    @Test
    public void frequencyToIntIsExact() {
        assertEquals(851012500, ValidationUtilities.frequencyToInt("851.0125"));
    }

    @Test
    public void bandEdgesAreInside() {
        IvdConstants ivdConstants = new IvdConstants();
        // Both limits pass because isInRange compares with >= and <=.
        assertTrue(ivdConstants.isFreqIn800TxRange(851000000));
        assertTrue(ivdConstants.isFreqIn800TxRange(870000000));
    }
}
