/*
 * Wraps an RxJava stream so that each emitted value is also written to a cache as JSON under a
 * fixed key, while subscribers still receive the same items. Subscription to the upstream runs on
 * the io scheduler. For every item, doOnNext starts a separate io task that stores the Gson text
 * of the value. Delivery to downstream then moves to the Android main thread.
 */
package d.q.m.cache;

import com.google.gson.Gson;
import com.torvadex.application.BaseApplication;

import app.util.CacheManager2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CacheWriteTransformer<T> implements ObservableTransformer<T, T> {

    public final String key;

    public CacheWriteTransformer(String key) {
        this.key = key;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(final T value) throws Exception {
                        // The write runs as its own io task, so the item is passed on without
                        // waiting for the cache write to finish.
                        Schedulers.io().scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                //--- 将数据存入缓存文件
                                CacheManager2.getDefault(BaseApplication.instance).putString(key, new Gson().toJson(value, value.getClass()));
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
