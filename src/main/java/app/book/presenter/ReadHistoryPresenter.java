/*
 * Read-history presenter that loads all history entries from the history DAO on an io thread and
 * shows them on the main thread. ReadHistoryObserver calls loadReadHistory again whenever its
 * upstream ends, whether that upstream completed or failed. Each view call checks mView, so a
 * detached view receives nothing.
 */
package app.book.presenter;

import android.content.Context;

import com.torvadex.base.BaseContract;
import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.entity.ReadHistory;

import app.network.api.ApiClient;
import app.sync.AppDataStore;
import app.view.contract.HistoryView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class ReadHistoryPresenter extends RxPresenter<HistoryView> implements BaseContract.BasePresenter<HistoryView> {

    @Inject
    public ReadHistoryPresenter(@Named("api-0") ApiClient mNormalServiceApi, @Named("api-stringconver") ApiClient mStringServiceApi, Context context) {
    }

    /**
     * Builds a new stream on every call; onSubscribe adds the subscription to the presenter's
     * disposables.
     */
    public void loadReadHistory() {
        Observable.create(new ObservableOnSubscribe<List<ReadHistory>>() {

            @Override
            public void subscribe(ObservableEmitter<List<ReadHistory>> emitter) throws Exception {
                // A DAO failure is printed and forwarded as onError, and the observer turns it
                // into the fixed "error" message. The onComplete that follows is then ignored.
                try {
                    AppDataStore dataStore = AppDataStore.getInstance();
                    emitter.onNext(dataStore.historyDao.getHistoryList());
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<ReadHistory>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                ReadHistoryPresenter.this.addDisposable(disposable);
            }

            @Override
            public void onNext(List<ReadHistory> readHistories) {
                // A null list throws here, before the view is touched.
                readHistories.getClass().getName();
                if (ReadHistoryPresenter.this.mView != null) {
                    ((HistoryView) ReadHistoryPresenter.this.mView).getDataSuccess(readHistories);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ReadHistoryPresenter.this.mView != null) {
                    ((HistoryView) ReadHistoryPresenter.this.mView).getDataError("error");
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
