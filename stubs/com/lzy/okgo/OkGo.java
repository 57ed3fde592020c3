// Stand-in for the OkGo HTTP library (not served here): only the members this app calls, on top of OkHttp.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/** Global settings (client, cache mode and time, retries, common params and headers) and request factories. */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient client;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1L;
    /**
     * No retries by default here; real OkGo retries three times unless setRetryCount changes it.
     */
    private int retryCount = 0;
    private final HttpParams commonParams = new HttpParams();
    private final HttpHeaders commonHeaders = new HttpHeaders();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        this.context = app;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public synchronized OkGo setOkHttpClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    /** The client given to setOkHttpClient, or a default one built on first use. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public OkGo setCacheMode(CacheMode mode) {
        this.cacheMode = mode == null ? CacheMode.NO_CACHE : mode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** Milliseconds a cache entry stays valid; -1 means forever. */
    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /** How many times a request is repeated after an IOException. */
    public OkGo setRetryCount(int retryCount) {
        if (retryCount < 0) throw new IllegalArgumentException("retryCount must be >= 0");
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** Merges params into the common params: each key given here replaces all earlier values of that key. */
    public OkGo addCommonParams(HttpParams params) {
        if (params == null) return this;
        synchronized (commonParams) {
            for (Map.Entry<String, List<String>> e : params.getParams().entrySet()) {
                boolean first = true;
                for (String value : e.getValue()) {
                    commonParams.put(e.getKey(), value, first);
                    first = false;
                }
            }
        }
        return this;
    }

    /** Merges headers into the common headers; a header given here replaces the earlier value. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        if (headers == null) return this;
        synchronized (commonHeaders) {
            for (Map.Entry<String, String> e : headers.getHeaders().entrySet()) {
                commonHeaders.put(e.getKey(), e.getValue());
            }
        }
        return this;
    }

    public Map<String, List<String>> getCommonParams() {
        synchronized (commonParams) {
            return commonParams.getParams();
        }
    }

    public Map<String, String> getCommonHeaders() {
        synchronized (commonHeaders) {
            return commonHeaders.getHeaders();
        }
    }

    /** Cancels the queued and running calls of the client whose request carries tag. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        OkHttpClient c = getOkHttpClient();
        for (Call call : c.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : c.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
