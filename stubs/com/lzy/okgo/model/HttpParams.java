// Stand-in for the OkGo HTTP library (not served here): only the members this app calls, on top of OkHttp.
package com.lzy.okgo.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Request parameters in insertion order; a key can hold several values. */
public class HttpParams {
    private final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    /** Adds value to the values of key. */
    public void put(String key, String value) {
        // The two-argument put appends in this stub, unlike OkGo, where put replaces the key's
        // values unless told not to.
        put(key, value, false);
    }

    /** With replace, value becomes the only value of key; otherwise it is added to them. */
    public synchronized void put(String key, String value, boolean replace) {
        if (key == null) return;
        List<String> values = params.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
    }

    /** A read-only copy: key to its values, in insertion order. */
    public synchronized Map<String, List<String>> getParams() {
        LinkedHashMap<String, List<String>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            copy.put(e.getKey(), Collections.unmodifiableList(new ArrayList<>(e.getValue())));
        }
        return Collections.unmodifiableMap(copy);
    }

    @Override
    public String toString() {
        return getParams().toString();
    }
}
