// Stand-in for the OkGo HTTP library (not served here): only the members this app calls, on top of OkHttp.
package com.lzy.okgo.convert;

/** Turns a raw OkHttp response into the body type a request delivers. */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
