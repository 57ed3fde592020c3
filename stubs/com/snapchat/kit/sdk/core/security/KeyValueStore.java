// Stand-in for Snap Kit (Creative Kit, not served here): only the members this app calls.
package com.snapchat.kit.sdk.core.security;

/** Where Snap Kit keeps its tokens. */
public interface KeyValueStore {
    void clearEntry(String key);

    <T> T get(String key, Class<T> clazz);

    String getString(String key, String defaultValue);

    void put(String key, Object value);

    void putString(String key, String value);
}
