// Stand-in for the OkGo HTTP library (not served here): only the members this app calls, on top of OkHttp.
package com.lzy.okgo.model;

/** A converted response: the body, plus the raw OkHttp response when it came from the network. */
public final class Response<T> {
    private final T body;
    private final boolean fromCache;
    private final okhttp3.Response rawResponse;
    private final Throwable exception;

    private Response(T body, boolean fromCache, okhttp3.Response rawResponse, Throwable exception) {
        this.body = body;
        this.fromCache = fromCache;
        this.rawResponse = rawResponse;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse, boolean fromCache) {
        return new Response<>(body, fromCache, rawResponse, null);
    }

    public static <T> Response<T> error(T body, okhttp3.Response rawResponse, Throwable exception) {
        return new Response<>(body, false, rawResponse, exception);
    }

    public T body() {
        return body;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    /** The HTTP status code, or -1 when there is no network response (a cached answer). */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    /** The HTTP status message, or null when there is no network response. */
    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }

    /** The failure, for responses handed to an error callback. */
    public Throwable getException() {
        return exception;
    }
}
