/*
 * Turns a chapter's Base64 text into raw bytes.
 */
package app.util;

import android.util.Base64;

/**
 * Undoes the transport encoding the server puts on a chapter's Content: Base64 around the bytes
 * that ChapterDecoder then XORs with BookID + Chapter_ID.
 */
public class ContentDecoder {

    private ContentDecoder() {
    }

    public static byte[] decode(String content) {
        // DEFAULT accepts line breaks in the input; malformed Base64 throws
        // IllegalArgumentException.
        return Base64.decode(content, Base64.DEFAULT);
    }
}
