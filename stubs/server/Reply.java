// Part of the stand-in server that replaces the app's backend, which can't be had here.
// One answer: HTTP code, content type, body, any extra headers (e.g. hs_status) and cookies.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Reply {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final int code;
    public final String type;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** Set-Cookie values, one header each. */
    public final List<String> cookies = new ArrayList<>();

    public Reply(int code, String type, byte[] body) {
        this.code = code;
        this.type = type;
        this.body = body;
    }

    public static Reply json(Object value) {
        return json(200, value);
    }

    public static Reply json(int code, Object value) {
        return new Reply(code, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String type, byte[] body) {
        return new Reply(200, type, body);
    }

    /** {status:0, message} with the given HTTP code. */
    public static Reply error(int code, String message) {
        return json(code, obj("status", 0, "message", message));
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Reply cookie(String setCookie) {
        cookies.add(setCookie);
        return this;
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** An ordered JSON object from key, value, key, value, ... */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }
}
