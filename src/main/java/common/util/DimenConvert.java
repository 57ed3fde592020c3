/*
 * Static helpers with no shared state. Four names build a one-entry HashMap, two do plain string
 * concatenation, one makes a StringBuilder, and one turns dp into a pixel offset.
 */
package common.util;

import android.content.res.Resources;

import java.util.HashMap;

/**
 * Small shared helpers: one-entry request parameter maps, string joins and dp offsets.
 */
public class DimenConvert {
    public static HashMap<String, String> mapOf(String key, String value) {
        // A new mutable map on each call, so callers may add more parameters.
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static HashMap<String, String> paramMap(String key, String value) {
        return mapOf(key, value);
    }

    public static HashMap<String, String> paramsOf(String key, String value) {
        return mapOf(key, value);
    }

    public static HashMap<String, String> newHashMap(String key, String value) {
        return mapOf(key, value);
    }

    public static String concat(String first, String second) {
        // Java's + turns a null operand into the text "null".
        return first + second;
    }

    public static String appendSuffix(String value, String suffix) {
        return value + suffix;
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /** base plus dp converted to pixels. */
    public static int offsetDp(int dp, int base) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 is
        // 27.5 + 0.5, giving 28, plus base. It uses the system display metrics, not a context's.
        return base + (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
