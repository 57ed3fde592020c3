/*
 * Digit table for rendering bytes as hex: byte 0x3f gives HEX_DIGITS[3] then HEX_DIGITS[15], which
 * is "3f".
 */
package app.util;

/**
 * Hex digits for byte-to-text conversion.
 */
public class HexUtil {

    /** Lower-case hex digits, indexed by nibble value. */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private HexUtil() {
    }
}
