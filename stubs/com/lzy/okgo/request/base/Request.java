// Stand-in for the OkGo HTTP library (not served here): only the members this app calls, on top of OkHttp.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okrx2.adapter.ObservableResponse;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * A request builder. T is the converted body type, R the concrete builder type returned by the
 * chained setters. Common params and headers are added first, this request's params after (a key
 * set here replaces the common value of that key).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Converter<T> converter;
    protected Object tag;
    protected CacheMode cacheMode;
    protected String cacheKey;

    protected Request(String url) {
        this.url = url;
        this.cacheMode = OkGo.getInstance().getCacheMode();
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    /** Adds each entry; a null map adds nothing. */
    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) params.put(e.getKey(), e.getValue(), true);
        }
        return (R) this;
    }

    /** Tags the OkHttp call, so that OkGo.cancelTag(tag) cancels it. */
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    /** Sets the URL and method (with params as query or body) on the builder. */
    protected abstract void applyParams(okhttp3.Request.Builder builder, Map<String, List<String>> allParams);

    private okhttp3.Request buildRequest() {
        Map<String, List<String>> all = new LinkedHashMap<>(OkGo.getInstance().getCommonParams());
        for (Map.Entry<String, List<String>> e : params.getParams().entrySet()) {
            all.remove(e.getKey());
            all.put(e.getKey(), e.getValue());
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> h : OkGo.getInstance().getCommonHeaders().entrySet()) {
            if (h.getValue() != null) builder.header(h.getKey(), h.getValue());
        }
        builder.tag(tag);
        applyParams(builder, all);
        return builder.build();
    }

    /** Runs the call, repeating it up to OkGo's retry count on IOException unless it was cancelled. */
    private okhttp3.Response call(CallHolder holder) throws IOException {
        okhttp3.Request request = buildRequest();
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        int retries = OkGo.getInstance().getRetryCount();
        for (int attempt = 0; ; attempt++) {
            Call call = client.newCall(request);
            if (holder != null) holder.set(call);
            try {
                return call.execute();
            } catch (IOException e) {
                if (call.isCanceled() || attempt >= retries) throw e;
            }
        }
    }

    /** Runs the request synchronously on the calling thread and returns the raw response. */
    public okhttp3.Response execute() throws IOException {
        return call(null);
    }

    /**
     * Downloads the body to the callback's file on a background thread. onStart, downloadProgress,
     * onSuccess or onError, then onFinish run on the main thread.
     */
    public void execute(final FileCallback callback) {
        final Request<File, ? extends Request> self = (Request) this;
        HttpUtils.runOnUiThread(() -> callback.onStart(self));
        Schedulers.io().scheduleDirect(() -> {
            okhttp3.Response raw = null;
            Response<File> result;
            try {
                raw = call(null);
                if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
                result = Response.success(callback.convertResponse(raw), raw, false);
            } catch (Throwable t) {
                result = Response.error(null, raw, t);
            } finally {
                if (raw != null) raw.close();
            }
            final Response<File> response = result;
            HttpUtils.runOnUiThread(() -> {
                try {
                    if (response.getException() == null) callback.onSuccess(response);
                    else callback.onError(response);
                } finally {
                    callback.onFinish();
                }
            });
        });
    }

    /**
     * An Observable that, when subscribed, answers once with the converted response (from the
     * network or, as the cache mode says, from the cache) and completes, or fails. The call runs on
     * the io scheduler, since callers subscribe without subscribeOn, often from the main thread.
     */
    public Observable<Response<T>> adapt(ObservableResponse<T> adapter) {
        return Observable.<Response<T>>create(emitter -> {
            CallHolder holder = new CallHolder();
            emitter.setCancellable(holder::cancel);
            CacheMode mode = cacheMode == null ? CacheMode.NO_CACHE : cacheMode;
            // Without a cacheKey this stub neither reads nor writes the cache, whatever the mode.
            // OkGo instead builds a key from the URL and params when none is set.
            String key = mode == CacheMode.NO_CACHE ? null : cacheKey;
            if (key != null && mode == CacheMode.IF_NONE_CACHE_REQUEST) {
                CacheEntity<T> cached = (CacheEntity<T>) CacheManager.getInstance().get(key);
                if (cached != null) {
                    emitter.onNext(Response.success(cached.getData(), null, true));
                    emitter.onComplete();
                    return;
                }
            }
            Response<T> response;
            try {
                if (converter == null) throw new IllegalStateException("no converter set for " + url);
                try (okhttp3.Response raw = call(holder)) {
                    T body = converter.convertResponse(raw);
                    if (key != null && raw.isSuccessful()) {
                        CacheManager.getInstance().replace(key, new CacheEntity<>(body));
                    }
                    response = Response.success(body, raw, false);
                }
            } catch (Throwable t) {
                CacheEntity<T> cached = key != null && mode == CacheMode.REQUEST_FAILED_READ_CACHE
                        ? (CacheEntity<T>) CacheManager.getInstance().get(key) : null;
                if (cached == null) {
                    emitter.tryOnError(t);
                    return;
                }
                response = Response.success(cached.getData(), null, true);
            }
            emitter.onNext(response);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /** The current call of one subscription, so that disposing cancels it (also between retries). */
    private static final class CallHolder {
        private Call call;
        private boolean cancelled;

        synchronized void set(Call c) {
            call = c;
            if (cancelled) c.cancel();
        }

        synchronized void cancel() {
            cancelled = true;
            if (call != null) call.cancel();
        }
    }
}
