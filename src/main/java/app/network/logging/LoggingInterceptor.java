/*
 * An OkHttp interceptor that writes request and response lines to its Logger, depending on level.
 * It always passes the request on and returns the response unchanged.
 */
package app.network.logging;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Logs Retrofit traffic through a Logger. level: 0 nothing, 1 request and status lines,
 * 2 and 3 also headers, 4 also the response body.
 */
public class LoggingInterceptor implements Interceptor {

    public interface Logger {
        void log(String message);
    }

    public final Logger logger;
    /**
     * Read on every request, so a change takes effect from the next call; 0 or below skips all
     * logging.
     */
    public int level = 0;

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level <= 0) return chain.proceed(request);
        logger.log("--> " + request.method() + " " + request.url());
        if (level >= 2) logger.log(request.headers().toString());
        // Timing covers the wait until the response headers arrive, not the body read; for
        // example, 153,000,000 ns elapsed is logged as 153ms.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        logger.log("<-- " + response.code() + " " + request.url() + " ("
                + (System.nanoTime() - start) / 1000000L + "ms)");
        if (level >= 2) logger.log(response.headers().toString());
        if (level >= 4 && response.body() != null) {
            // peekBody copies up to 1 MiB without using up the real body, so the caller can still
            // read it; a longer body is logged cut short.
            ResponseBody peek = response.peekBody(1024 * 1024);
            logger.log(peek.string());
        }
        return response;
    }
}
