/*
 * Observable source that reads the string stored under cacheKey in CacheManager2's default cache,
 * emits it once if non-empty, then completes.
 */
package app.book.presenter;

import android.text.TextUtils;

import com.torvadex.application.BaseApplication;

import app.util.CacheManager2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CacheSubscriber implements ObservableOnSubscribe<String> {
    public final String cacheKey;

    public CacheSubscriber(ReviewPresenter reviewPresenter, String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public void subscribe(ObservableEmitter<String> e) throws Exception {
        String cache = CacheManager2.getDefault(BaseApplication.instance)
                .getString(cacheKey);

        // TextUtils.isEmpty treats null and "" alike, so neither is passed to onNext, where RxJava
        // 2 rejects null.
        if (!TextUtils.isEmpty(cache)) {
            e.onNext(cache);
        }
        e.onComplete();

    }
}
