package css.metadata.common_br.validation_ivd;

/**
 * Derives the color code from a NAC.
 */
public class ComputeColorCode {

    /**
     * The color code of a NAC read from the device: the low four bits of its three hex digits.
     * @param nac NAC as hex text ("293")
     * @return color code as decimal text ("3")
     * @throws NumberFormatException when the NAC is not hex
     */
    public static String computeForRead(String nac) {
        // The low four bits are the last hex digit: "293" is 0x293, and & 0xF gives 3. "29A" gives
        // "10".
        return Integer.toString(Integer.parseInt(nac, 16) & 0xF);
    }
}
