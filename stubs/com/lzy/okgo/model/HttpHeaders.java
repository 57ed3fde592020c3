// Stand-in for the OkGo HTTP library (not served here): only the members this app calls, on top of OkHttp.
package com.lzy.okgo.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Request headers in insertion order; a later put of the same name replaces the value. */
public class HttpHeaders {
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public synchronized void put(String name, String value) {
        if (name != null) headers.put(name, value);
    }

    /** A read-only copy of the headers. */
    public synchronized Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(headers));
    }

    @Override
    public String toString() {
        return getHeaders().toString();
    }
}
