/*
 * Two MD5 helpers that produce hex text. One hashes a string's default-charset bytes and returns
 * uppercase hex. The other hashes raw bytes and returns lowercase hex from a lookup table, or null
 * on any failure.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5 加密
 */
public class Md5Util {
    private Md5Util() {

    }

    public static String md5UpperHex(String s) {
        String digest = null;
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(s.getBytes());
            //转为16进制
            byte[] bytes=m.digest();
            StringBuffer sb = new StringBuffer("");
            for (int offset = 0; offset < bytes.length;offset++) {
                // Bytes are signed, so adding 256 maps -1 to 255, which prints as "ff". Values
                // below 16 get a leading zero so every byte takes two characters; for example, 10
                // becomes "0a".
                int i = bytes[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(i));
                digest = sb.toString();
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // digest holds the lowercase text built in the loop, and it is uppercased here, so "ff"
        // becomes "FF".
        return digest.toUpperCase();
    }

    /**
     * 十六进制字符
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static final String md5HexOfBytes(byte[] bytes) {
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(bytes);
            byte[] digestBytes = messagedigest.digest();
            int i = digestBytes.length;
            char[] digestChars = new char[i * 2];
            int j = 0;
            for (int k = 0; k < i; k++) {
                byte byte1 = digestBytes[k];
                // The high nibble comes first, then the low nibble, giving 32 characters for the
                // 16-byte digest.
                digestChars[(j++)] = HEX_DIGITS[(byte1 >>> 4 & 0xF)];
                digestChars[(j++)] = HEX_DIGITS[(byte1 & 0xF)];
            }
            return new String(digestChars);
        } catch (Exception exception) {
        }
        // Any exception is swallowed and null returned, so callers must check for null.
        return null;
    }

}
