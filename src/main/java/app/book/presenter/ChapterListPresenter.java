/*
 * Chapter-list presenter that requests a book's chapters with the caller's bid, type, source id
 * and order. Results go to ChaptersConsumer and failures to RequestErrorConsumer, both bound to
 * this presenter.
 */
package app.book.presenter;

import android.content.Context;

import com.torvadex.base.BaseContract;
import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisChaptersBean;

import app.network.api.ApiClient;
import app.view.contract.ChaptersView;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;
import javax.inject.Named;

public class ChapterListPresenter extends RxPresenter<ChaptersView> implements BaseContract.BasePresenter<ChaptersView> {

    public ApiClient api;

    @Inject
    public ChapterListPresenter(@Named("api-0") ApiClient mNormalServiceApi, @Named("api-stringconver") ApiClient mStringServiceApi, Context context) {
        this.api = mNormalServiceApi;
    }

    /**
     * The disposable is kept by the presenter. The doOnSuccess step only casts to WisChaptersBean,
     * so an item of another type ends in RequestErrorConsumer rather than ChaptersConsumer.
     */
    public void loadChapters(String bid, String type, String sourceid, String order) {
        addDisposable(api.chapterService
            .getChapterList(bid, type, sourceid, order)
            .doOnSuccess(new Consumer() {
                @Override
                public void accept(Object value) throws Exception {
                    WisChaptersBean bean = (WisChaptersBean) value;
                }
            })
            .compose(SchedulerTransformer.INSTANCE)
            .subscribe(new ChaptersConsumer(this), new RequestErrorConsumer(this)));
    }
}
