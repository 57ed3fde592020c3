// Stand-in for the OkGo HTTP library (not served here): only the members this app calls, on top of OkHttp.
package com.lzy.okgo.db;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The response cache, keyed by cache key. It lives in memory for the life of the process. */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    /**
     * Entries live only in this map, so a restart empties the cache, unlike OkGo's CacheManager,
     * which stores them in its SQLite database.
     */
    private final Map<String, CacheEntity<?>> entries = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** The entry for key, or null when there is none or it is older than OkGo's cache time. */
    public CacheEntity<?> get(String key) {
        if (key == null) return null;
        CacheEntity<?> entry = entries.get(key);
        if (entry != null && entry.isExpired(OkGo.getInstance().getCacheTime(), System.currentTimeMillis())) {
            entries.remove(key, entry);
            return null;
        }
        return entry;
    }

    public void replace(String key, CacheEntity<?> entity) {
        if (key == null) return;
        if (entity == null) entries.remove(key);
        else entries.put(key, entity);
    }

    public void clear() {
        entries.clear();
    }
}
