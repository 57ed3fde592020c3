// Part of the stand-in server that replaces the app's backend, which can't be had here.
// One HTTP request as the handlers see it: the path without leading '/', and the query and form
// parameters merged (form wins).
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Request {
    public final String method;
    public final String scheme;
    /** The path as sent, without leading '/': "binddevice.do", "covers/1.png". */
    public final String path;
    private final Map<String, String> params;
    private final Map<String, String> headers;

    public Request(String method, String scheme, String path, Map<String, String> params, Map<String, String> headers) {
        this.method = method;
        this.scheme = scheme;
        this.path = stripSlashes(path);
        this.params = Collections.unmodifiableMap(new LinkedHashMap<>(params));
        Map<String, String> lower = new LinkedHashMap<>();
        headers.forEach((k, v) -> lower.put(k.toLowerCase(Locale.ROOT), v));
        this.headers = Collections.unmodifiableMap(lower);
    }

    static Request from(HttpExchange ex, String scheme) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty()) headers.put(e.getKey(), e.getValue().get(0));
        }
        return new Request(ex.getRequestMethod(), scheme, ex.getRequestURI().getPath(), params, headers);
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static String stripSlashes(String path) {
        int i = 0;
        while (path != null && i < path.length() && path.charAt(i) == '/') i++;
        return path == null ? "" : path.substring(i);
    }

    /** A parameter's value, or "" when it was not sent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public Map<String, String> params() {
        return params;
    }

    /** A header's value (name in any case), or "" when it was not sent. */
    public String header(String name) {
        String v = headers.get(name.toLowerCase(Locale.ROOT));
        return v == null ? "" : v;
    }

    /** A cookie's value, or "" when it was not sent. */
    public String cookie(String name) {
        for (String cookie : header("Cookie").split(";")) {
            String[] kv = cookie.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) return kv[1];
        }
        return "";
    }

    /**
     * The device id: the common param wis_uuid, else the uuid header (OkGo, the web bundle), else
     * the wis_uuid cookie an earlier answer set (the Retrofit calls carry only cookies).
     */
    public String uuid() {
        String v = param("wis_uuid");
        if (v.isEmpty()) v = header("uuid");
        return v.isEmpty() ? cookie("wis_uuid") : v;
    }

    /** scheme://host[:port] the request was sent to, for links back to this server. */
    public String baseUrl() {
        String host = header("Host");
        return scheme + "://" + (host.isEmpty() ? "android.books.example" : host);
    }
}
