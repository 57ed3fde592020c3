// Stand-in for the OkGo HTTP library (not served here): only the members this app calls, on top of OkHttp.
package com.lzy.okgo.cache;

/** How a request uses the response cache kept in {@link com.lzy.okgo.db.CacheManager}. */
public enum CacheMode {
    /** Never read or write the cache. */
    NO_CACHE,
    /** Answer from the cache when an entry exists; otherwise request and store the answer. */
    IF_NONE_CACHE_REQUEST,
    /** Request and store the answer; when the request fails, answer from the cache. */
    REQUEST_FAILED_READ_CACHE
}
