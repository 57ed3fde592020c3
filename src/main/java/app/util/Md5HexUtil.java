/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 hex characters taken from
 * HexUtil.HEX_DIGITS. The string is encoded with the platform default charset.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5加密的工具类
 *
 */
public class Md5HexUtil {
    /**
     * md5摘要 lower hex string.
     *
     * @param data The data.
     * @return The md5 lower hex string.
     */
    public static String md5LowerHex(String data) {
        byte[] bytes = data.getBytes();
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            bytes = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If MD5 is unavailable the digest is empty, so the method returns an empty string.
            bytes = new byte[0];
        }
        char[] lowerHex = HexUtil.HEX_DIGITS;
        char[] resultCharArray = new char[bytes.length << 1];
        for (int i = 0, j = 0; i < bytes.length; i++) {
            // The byte is widened to int before the shift, and masking with 0x0f keeps only the
            // high nibble. So 0xAB yields index 10, then 11.
            resultCharArray[j++] = lowerHex[(bytes[i] >>> 4) & 0x0f];
            resultCharArray[j++] = lowerHex[bytes[i] & 0x0f];
        }
        return new String(resultCharArray);
    }
}
