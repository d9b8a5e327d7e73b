/*
 * Holds the base radio's band limits in Hz and answers whether a frequency lies in a band. Each
 * isFreqIn method passes its band's pair of limits to isInRange. The methods keep no state, so any
 * instance gives the same answer. Callers first turn MHz text into Hz with
 * ValidationUtilities.frequencyToInt, as BrUtils does before choosing the 800 or 900 MHz Tx limits
 * for its display fields.
 */
package css.metadata.common_br.validation_ivd;

/**
 * Frequency bands of the base radio, in Hz; both bounds of a band are inside it.
 */
public class IvdConstants {
    public static final int FREQ_700_TX_MIN_HZ = 764000000;
    public static final int FREQ_700_TX_MAX_HZ = 776000000;
    public static final int FREQ_700_RX_MIN_HZ = 794000000;
    public static final int FREQ_700_RX_MAX_HZ = 806000000;
    public static final int FREQ_800_TX_MIN_HZ = 851000000;
    public static final int FREQ_800_TX_MAX_HZ = 870000000;
    public static final int FREQ_900_TX_MIN_HZ = 935000000;
    /**
     * This is the highest limit, 941000000, which is well below Integer.MAX_VALUE (2147483647), so
     * an int holds every band limit.
     */
    public static final int FREQ_900_TX_MAX_HZ = 941000000;
    public static final int FREQ_900_RX_MIN_HZ = 896000000;
    public static final int FREQ_900_RX_MAX_HZ = 902000000;
    public static final int FREQ_VHF_MIN_HZ = 132000000;
    public static final int FREQ_VHF_MAX_HZ = 174000000;
    public static final int FREQ_UHF_MIN_HZ = 380000000;
    public static final int FREQ_UHF_MAX_HZ = 524000000;
    /**
     * The R1 Rx band starts where the UHF band starts and ends inside it, so 450000000 is UHF but
     * not R1.
     */
    public static final int FREQ_UHF_RX_R1_MIN_HZ = 380000000;
    public static final int FREQ_UHF_RX_R1_MAX_HZ = 435000000;

    public boolean isFreqIn700TxRange(int freqHz) {
        return isInRange(freqHz, FREQ_700_TX_MIN_HZ, FREQ_700_TX_MAX_HZ);
    }

    public boolean isFreqIn700RxRange(int freqHz) {
        return isInRange(freqHz, FREQ_700_RX_MIN_HZ, FREQ_700_RX_MAX_HZ);
    }

    public boolean isFreqIn800TxRange(int freqHz) {
        return isInRange(freqHz, FREQ_800_TX_MIN_HZ, FREQ_800_TX_MAX_HZ);
    }

    public boolean isFreqIn900TxRange(int freqHz) {
        return isInRange(freqHz, FREQ_900_TX_MIN_HZ, FREQ_900_TX_MAX_HZ);
    }

    public boolean isFreqIn900RxRange(int freqHz) {
        return isInRange(freqHz, FREQ_900_RX_MIN_HZ, FREQ_900_RX_MAX_HZ);
    }

    public boolean isFreqInVHFRange(int freqHz) {
        return isInRange(freqHz, FREQ_VHF_MIN_HZ, FREQ_VHF_MAX_HZ);
    }

    public boolean isFreqInUHFRange(int freqHz) {
        return isInRange(freqHz, FREQ_UHF_MIN_HZ, FREQ_UHF_MAX_HZ);
    }

    public boolean isFreqInUHFRxR1Range(int freqHz) {
        return isInRange(freqHz, FREQ_UHF_RX_R1_MIN_HZ, FREQ_UHF_RX_R1_MAX_HZ);
    }

    /**
     * Both ends are inclusive: 870000000 is in the 800 MHz Tx band and 870000001 is not.
     */
    private static boolean isInRange(int freqHz, int minHz, int maxHz) {
        return freqHz >= minHz && freqHz <= maxHz;
    }
}
