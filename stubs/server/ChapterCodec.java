// Part of the stand-in server that replaces the app's backend, which can't be had here.
// Encodes chapter text the way app.util.ChapterDecoder reads it back: the UTF-8 bytes are XORed
// with the characters of the key BookID + Chapter_ID (cycling), then passed through the outer
// transport encoding, standard Base64, that app.util.ContentDecoder.decode(String) -> byte[] undoes.
package server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class ChapterCodec {
    private ChapterCodec() {
    }

    public static String encode(String bookId, String chapterId, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return Base64.getEncoder().encodeToString(xor(bytes, bookId + chapterId));
    }

    /** The inverse of encode, for checking. */
    public static String decode(String bookId, String chapterId, String content) {
        return new String(xor(Base64.getDecoder().decode(content), bookId + chapterId), StandardCharsets.UTF_8);
    }

    private static byte[] xor(byte[] bytes, String key) {
        byte[] out = bytes.clone();
        if (key.isEmpty()) return out;
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (out[i] ^ key.charAt(i % key.length()));
        }
        return out;
    }
}
