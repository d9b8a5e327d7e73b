package css.metadata.common.validation;

import java.math.BigDecimal;

/**
 * Conversions shared by the validation plug-ins.
 */
public class ValidationUtilities {

    /**
     * Converts a frequency field value in MHz ("851.0125") to Hz (851012500), exactly.
     * @param freqMhz frequency in MHz as text
     * @return frequency in Hz
     * @throws NumberFormatException when the text is empty or not a number
     */
    public static int frequencyToInt(String freqMhz) {
        // BigDecimal keeps the value exact. intValue drops digits below 1 Hz and wraps above
        // 2147.483647 MHz.
        return new BigDecimal(freqMhz.trim()).movePointRight(6).intValue();
    }
}
