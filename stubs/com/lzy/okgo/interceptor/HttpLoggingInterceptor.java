// Stand-in for the OkGo HTTP library (not served here): only the members this app calls, on top of OkHttp.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/** Logs requests and responses to the java.util.logging logger named by the tag. */
public class HttpLoggingInterceptor implements Interceptor {
    /** How much to log: nothing, the request and status lines, plus headers, plus bodies. */
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private static final long MAX_BODY = 64 * 1024;

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level == null ? Level.NONE : level;
    }

    /** The java.util.logging level the lines are logged at. */
    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level == null ? java.util.logging.Level.INFO : level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Level level = printLevel;
        Request request = chain.request();
        if (level == Level.NONE) return chain.proceed(request);
        boolean headers = level == Level.HEADERS || level == Level.BODY;
        boolean bodies = level == Level.BODY;

        log("--> " + request.method() + " " + request.url());
        if (headers) log(request.headers().toString());
        if (bodies && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            log(buffer.readString(StandardCharsets.UTF_8));
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + ms + "ms)");
        if (headers) log(response.headers().toString());
        if (bodies && response.body() != null) log(response.peekBody(MAX_BODY).string());
        return response;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }
}
