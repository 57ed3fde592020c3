/*
 * Loads a book's detail as two results in order: the cached JSON first, parsed on the io scheduler
 * and marked fromCache, then the network response. Both sources use one cache key. The network
 * result passes through CacheWriteTransformer with that key. The concatenated stream goes through
 * SchedulerTransformer to DetailConsumer or DetailErrorConsumer, and its subscription is
 * registered with addDisposable.
 */
package app.book.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.torvadex.application.BaseApplication;
import com.torvadex.base.BaseContract;
import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisDetailBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import javax.inject.Inject;
import javax.inject.Named;

import app.view.contract.WisResView;
import app.network.api.ApiClient;
import app.util.CacheManager2;
import d.q.m.cache.CacheWriteTransformer;

public class DetailPresenter extends RxPresenter<WisResView> implements BaseContract.BasePresenter<WisResView> {
    @Inject
    public DetailPresenter(@Named("api-0") ApiClient apiDefault, @Named("api-stringconver") ApiClient apiStringConverter, Context context) {
        this.bookApi = apiDefault;
    }

    // Emits the cached detail first (if any), then the one loaded from the network.
    public void getBookDetail(String bookId) {
        // For bookId "42" the key is "getbook42detailcache".
        String cacheKey = "getbook" + bookId + "detailcache";
        // concat subscribes to the network source only after the cache source completes. The
        // cached bean therefore arrives first, and the view can receive two results for one call.
        addDisposable(Observable.concat(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> em) throws Exception {
                String cacheString = CacheManager2.getDefault(BaseApplication.instance).getString(cacheKey);
                // A missing or empty cache entry completes without an item, so concat goes
                // straight to the network.
                if (!TextUtils.isEmpty(cacheString)) {
                    em.onNext(cacheString);
                }
                em.onComplete();
            }

        })
                .map(new Function<String, WisDetailBean>() {
                    @Override
                    public WisDetailBean apply(String json) throws Exception {

                        Gson gson = new Gson();
                        // Primitives.wrap returns a non-primitive class unchanged, so this is just
                        // a typed cast. Malformed cached JSON throws here, and the error ends the
                        // concat before the network request is made.
                        WisDetailBean wisDetailBean = Primitives.wrap(WisDetailBean.class).cast(gson.fromJson(json, (Type) WisDetailBean.class));
                        // Only the cached copy is flagged here.
                        wisDetailBean.setFromCache(true);
                        return wisDetailBean;
                    }

                }).subscribeOn(Schedulers.io()), bookApi.bookService.getbook(bookId, "1", "1")
                .compose(new CacheWriteTransformer<WisDetailBean>(cacheKey)))
        .compose(SchedulerTransformer.INSTANCE)
        .subscribe(new DetailConsumer(this), new DetailErrorConsumer(this)));
    }
    /**
     * Holds the default client from the constructor. getBookDetail uses it for the network source.
     */
    public ApiClient bookApi;
}
