/*
 * Presenter for genre content that keeps only the api-0 client. getCategoryData chains getCategory
 * with GenresHeadConsumer as a success side effect, applies SchedulerTransformer, and sends the
 * result to HeadDataConsumer or the failure to HeadDataErrorConsumer. loadGenresContent posts the
 * given params to Constant.getthirdinfobysecondid with a blocking OkGo call on an IO thread, then
 * parses the body with Gson. The parsed bean is handed to the view on the Android main thread.
 * Each subscription's disposable is passed to addDisposable.
 */
package app.book.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.torvadex.base.BaseContract;
import com.torvadex.base.Constant;
import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisGenresContentBean;

import app.network.api.ApiClient;
import app.view.contract.GenresView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class GenresContentPresenter extends RxPresenter<GenresView> implements BaseContract.BasePresenter<GenresView> {


    /**
     * Client whose genresService supplies the category request.
     */
    public ApiClient api;


    @Inject
    public GenresContentPresenter(@Named("api-0") ApiClient apiService, @Named("api-stringconver") ApiClient apiStringService, Context mContext) {
        this.api = apiService;
    }

    /**
     * Loads the filter rows and tags; the view gets getHeadDataSuccess, or getHeadDataError when
     * the request fails or its status is not 1.
     */
    public void getCategoryData() {
        addDisposable(api.genresService.getCategory()
                .doOnSuccess(new GenresHeadConsumer(this))
                .compose(SchedulerTransformer.INSTANCE)
                .subscribe(new HeadDataConsumer(this), new HeadDataErrorConsumer(this)));
    }

    /**
     * Passes the same params straight to loadGenresContent.
     */
    public void loadGenres(Map<String, String> params) {
        loadGenresContent(params);
    }

    /**
     * @des 获取分类数据
     */
    public void loadGenresContent(final Map<String, String> params) {
        Observable.create(new ObservableOnSubscribe<WisGenresContentBean>() {
            @Override
            public void subscribe(ObservableEmitter<WisGenresContentBean> emitter) throws Exception {
                try {
                    // execute() blocks until the response arrives, which is acceptable only
                    // because subscribeOn(Schedulers.io()) keeps this off the main thread.
                    String data = OkGo.<String>post(Constant.getthirdinfobysecondid).params(params).execute().body().string();
                    WisGenresContentBean value = new Gson().fromJson(data, WisGenresContentBean.class);
                    // Only status 1 is emitted; any other status becomes an error carrying the
                    // message "data is error".
                    if (value.getStatus() == 1) {
                        emitter.onNext(value);
                    } else {
                        NullPointerException e = new NullPointerException("data is error");
                        emitter.onError(e);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } finally {
                    // Runs after onError as well; once the emitter has ended, RxJava ignores the
                    // later onComplete, so the observer still sees one terminal event.
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WisGenresContentBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(WisGenresContentBean resultBean) {
                        // The view may be detached by the time the response arrives, so each
                        // callback checks mView first.
                        if (mView != null)
                            mView.getDataSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives getDataError with no message for every failure:
                        // network, parse, or a status other than 1.
                        if (mView != null)
                            mView.getDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
