/*
 * Wraps OkGo requests into RxJava Observables of Response and delivers their results to a
 * ResponseCallback. A caller first builds an Observable with one of the four request builders,
 * each of which sets a GsonConverter made from the target class. It then passes that Observable to
 * subscribeInBackground or subscribeOnMainThread. Those two choose the thread the callback runs on
 * and forward subscribe, success and error events, while completion is dropped.
 */
package app.net.callback;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import d.q.m.cache.GsonConverter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class HttpRequests {
    public HttpRequests() {
    }

    public static <T> Observable<Response<T>> getRequest(String url, Class<T> clazz, Map<String, String> params) {
        // Each entry of params is added to the GET request as a parameter before it is adapted.
        return (Observable) ((GetRequest)((GetRequest)OkGo.get(url).converter(new GsonConverter(clazz))).params(params)).adapt(new ObservableResponse());
    }

    public static <T> Observable<Response<T>> postRequest(String url, Class<T> clazz) {
        // Posts to url with no parameters, and only the converter is set.
        return (Observable) ((PostRequest)OkGo.post(url).converter(new GsonConverter(clazz))).adapt(new ObservableResponse());
    }

    public static <T> Observable<Response<T>> postFormRequest(String url, Class<T> clazz, Map<String, String> params) {
        return (Observable) ((PostRequest)((PostRequest)OkGo.post(url).converter(new GsonConverter(clazz))).params(params)).adapt(new ObservableResponse());
    }

    public static <T> Observable<Response<T>> postCachedRequest(String url, Class<T> clazz, Map<String, String> params, String cacheKey, CacheMode cacheMode) {
        // Same as postFormRequest, plus a cache mode and cache key, so a Response can report
        // isFromCache, which subscribeOnMainThread logs.
        return (Observable) ((PostRequest)((PostRequest)((PostRequest)((PostRequest)OkGo.post(url).converter(new GsonConverter(clazz))).cacheMode(cacheMode)).cacheKey(cacheKey)).params(params)).adapt(new ObservableResponse());
    }

    public static <T> void subscribeInBackground(Observable<Response<T>> o, ResponseCallback callback) {
        // Callback methods run on an RxJava io thread, so they must not touch views directly.
        o.observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer<Response<T>>() {
            public void onSubscribe(Disposable b) {
                callback.onSubscribe(b);
            }

            public void onNext(Response<T> tResponse) {
                // A throw from onSuccess, such as a JSONException, is routed to the callback's
                // onError instead of escaping onNext.
                try {
                    callback.onSuccess(tResponse);
                } catch (Exception e) {
                    callback.onError(e);
                }

            }

            public void onError(Throwable throwable) {
                callback.onError(throwable);
            }

            // Completion is not forwarded, so the callback only ever sees success or error.
            public void onComplete() {
            }
        });
    }

    public static <T> void subscribeOnMainThread(Observable<Response<T>> o, ResponseCallback callback) {
        // Same forwarding as subscribeInBackground, but on the Android main thread, so the
        // callback may update views.
        o.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<T>>() {
            public void onSubscribe(Disposable b) {
                callback.onSubscribe(b);
            }

            public void onNext(Response<T> tResponse) {
                // Logs at error level, for every response, whether it was served from cache.
                Log.e("是否来自缓存", "" + tResponse.isFromCache());

                try {
                    callback.onSuccess(tResponse);
                } catch (Exception e) {
                    callback.onError(e);
                }

            }

            public void onError(Throwable throwable) {
                callback.onError(throwable);
            }

            public void onComplete() {
            }
        });
    }

}
