// Stand-in for the OkGo HTTP library (not served here): only the members this app calls, on top of OkHttp.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept in memory and, for persistent (expiring) cookies, in the SharedPreferences file
 * "okgo_cookies" of the context, one entry per cookie (name, domain and path), so stores made
 * on the same context share what they persist.
 */
public class DBCookieStore {
    private static final String PREFS_NAME = "okgo_cookies";

    private final SharedPreferences prefs;
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public DBCookieStore(Context context) {
        // Cookies persist in a SharedPreferences file in this stub, unlike OkGo's DBCookieStore,
        // which keeps them in OkGo's own SQLite database.
        prefs = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            Cookie c = e.getValue() instanceof String ? decode((String) e.getValue()) : null;
            if (c == null || c.expiresAt() < now) editor.remove(e.getKey());
            else cookies.put(e.getKey(), c);
        }
        editor.apply();
    }

    /** Stores cookies, replacing those with the same name, domain and path; expired ones delete. */
    public synchronized void saveCookies(List<Cookie> list) {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : list) {
            String key = key(c);
            if (c.expiresAt() < now) {
                cookies.remove(key);
                editor.remove(key);
            } else {
                cookies.put(key, c);
                if (c.persistent()) editor.putString(key, encode(c));
                else editor.remove(key);
            }
        }
        editor.apply();
    }

    /** The unexpired cookies that match url, with what other stores of the context persisted or deleted since. */
    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        long now = System.currentTimeMillis();
        Map<String, ?> stored = prefs.getAll();
        for (Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Cookie> e = it.next();
            if (e.getValue().persistent() && !stored.containsKey(e.getKey())) it.remove();
        }
        for (Map.Entry<String, ?> e : stored.entrySet()) {
            Cookie c = e.getValue() instanceof String ? decode((String) e.getValue()) : null;
            if (c != null) cookies.put(e.getKey(), c);
        }
        List<Cookie> result = new ArrayList<>();
        SharedPreferences.Editor editor = null;
        for (Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Cookie> e = it.next();
            if (e.getValue().expiresAt() < now) {
                it.remove();
                if (editor == null) editor = prefs.edit();
                editor.remove(e.getKey());
            } else if (e.getValue().matches(url)) {
                result.add(e.getValue());
            }
        }
        if (editor != null) editor.apply();
        return result;
    }

    private static String key(Cookie c) {
        return c.name() + "|" + c.domain() + "|" + c.path();
    }

    private static String encode(Cookie c) {
        try {
            return new JSONObject()
                    .put("name", c.name()).put("value", c.value())
                    .put("expiresAt", c.expiresAt()).put("domain", c.domain())
                    .put("path", c.path()).put("secure", c.secure())
                    .put("httpOnly", c.httpOnly()).put("hostOnly", c.hostOnly())
                    .toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static Cookie decode(String s) {
        try {
            JSONObject o = new JSONObject(s);
            Cookie.Builder b = new Cookie.Builder()
                    .name(o.getString("name")).value(o.getString("value"))
                    .expiresAt(o.getLong("expiresAt")).path(o.getString("path"));
            if (o.getBoolean("hostOnly")) b.hostOnlyDomain(o.getString("domain"));
            else b.domain(o.getString("domain"));
            if (o.getBoolean("secure")) b.secure();
            if (o.getBoolean("httpOnly")) b.httpOnly();
            return b.build();
        } catch (Exception e) {
            return null;
        }
    }
}
