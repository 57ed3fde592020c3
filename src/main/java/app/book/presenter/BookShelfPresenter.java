/*
 * Bookshelf presenter that reads the local shelf on an io thread and delivers it on the main
 * thread. It also fetches reader thoughts and shelf recommendations from the content service.
 * Every subscription is added to the presenter's disposables. Each view call checks mView first,
 * so results that arrive after the view detaches are dropped. Network results go to
 * ThoughtsConsumer and RecommendConsumer, and network failures are only printed.
 */
package app.book.presenter;

import android.content.Context;

import com.torvadex.base.BaseContract;
import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisReaderThoughtsBean;
import com.torvadex.mvp.model.beans.WisShelfRecommendBean;
import com.torvadex.mvp.model.entity.Book;

import app.network.api.ApiClient;
import app.sync.AppDataStore;
import app.view.contract.BookshelfView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class BookShelfPresenter extends RxPresenter<BookshelfView> implements BaseContract.BasePresenter<BookshelfView> {

    /**
     * Client injected under the api-0 name; its content service serves both network loads.
     */
    public ApiClient api;

    @Inject
    public BookShelfPresenter(@Named("api-0") ApiClient mNormalServiceApi, @Named("api-stringconver") ApiClient mStringServiceApi, Context context) {
        this.api = mNormalServiceApi;
    }

    /**
     * Reads the shelf from the book DAO and hands it to the view with one extra null entry.
     * BookShelfObserver and BookShelfRetryObserver call this again whenever their upstream ends.
     */
    public void loadBookList() {
        Observable.create(new ObservableOnSubscribe<List<Book>>() {

            @Override
            public void subscribe(ObservableEmitter<List<Book>> emitter) throws Exception {
                // A DAO failure is printed and sent as onError. The onComplete that follows then
                // has no effect, because the emitter has already terminated.
                try {
                    AppDataStore dataStore = AppDataStore.getInstance();
                    emitter.onNext(dataStore.bookDao.getShelfList());
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Book>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                BookShelfPresenter.this.addDisposable(disposable);
            }

            @Override
            public void onNext(List<Book> books) {
                // The list from getShelfList is changed in place, so it must accept additions. A
                // shelf of 3 books reaches the view as 4 entries.
                if (BookShelfPresenter.this.mView != null) {
                    // an empty trailing entry is appended before the list is shown
                    books.add(null);
                    ((BookshelfView) BookShelfPresenter.this.mView).getDataSuccess(books);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed shelf read is reported through getBannerError, the same callback
                // BannerConsumer uses for a banner status other than 1.
                if (BookShelfPresenter.this.mView != null) {
                    ((BookshelfView) BookShelfPresenter.this.mView).getBannerError();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Requests reader thoughts with the fixed key "Readerideas" and composes the chain with
     * SchedulerTransformer.INSTANCE before subscribing. Failures are printed and leave the view
     * unchanged.
     */
    public void loadReaderThoughts() {
        addDisposable(api.contentService
            .getReaderThoughts("Readerideas")
            .doOnSuccess(new Consumer() {
                @Override
                public void accept(Object value) throws Exception {
                    WisReaderThoughtsBean bean = (WisReaderThoughtsBean) value;
                }
            })
            .compose(SchedulerTransformer.INSTANCE)
            .subscribe(new ThoughtsConsumer(this), new Consumer() {
                @Override
                public void accept(Object value) throws Exception {
                    Throwable error = (Throwable) value;
                    error.printStackTrace();
                }
            }));
    }

    /**
     * Same chain as loadReaderThoughts, with the key "shujia_recommend" and RecommendConsumer as
     * the success handler; errors are only printed.
     */
    public void loadShelfRecommend() {
        addDisposable(api.contentService
            .clientRecommend("shujia_recommend")
            .doOnSuccess(new Consumer() {
                @Override
                public void accept(Object value) throws Exception {
                    WisShelfRecommendBean bean = (WisShelfRecommendBean) value;
                }
            })
            .compose(SchedulerTransformer.INSTANCE)
            .subscribe(new RecommendConsumer(this), new Consumer() {
                @Override
                public void accept(Object value) throws Exception {
                    Throwable error = (Throwable) value;
                    error.printStackTrace();
                }
            }));
    }
}
