// Stand-in for the OkGo HTTP library (not served here): only the members this app calls, on top of OkHttp.
package com.lzy.okgo.cache;

/** One cached, already converted response body. */
public class CacheEntity<T> {
    private final long savedAt = System.currentTimeMillis();
    private volatile T data;

    public CacheEntity(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /** A negative cache time (OkGo uses -1) never expires. */
    public boolean isExpired(long cacheTime, long now) {
        return cacheTime >= 0 && now - savedAt > cacheTime;
    }
}
