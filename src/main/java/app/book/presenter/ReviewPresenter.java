/*
 * Presenter for a book's review section: loadLikedComments asks reviewService for page number "1",
 * page size "5" and order "liked", runs the request on io with results on the main thread, and
 * hands them to ReviewsDataConsumer.
 */
package app.book.presenter;

import android.content.Context;

import app.view.contract.ReviewsView;
import app.network.api.ApiClient;

import com.torvadex.base.BaseContract;
import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisReviewsListBean;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;
import javax.inject.Named;

public class ReviewPresenter extends RxPresenter<ReviewsView> implements BaseContract.BasePresenter<ReviewsView> {

    public ApiClient api;
    @Inject
    public ReviewPresenter(@Named("api-0") ApiClient api, @Named("api-stringconver") ApiClient api2,Context context) {
        this.api = api;
    }

    //获取最热评论
    public void loadLikedComments(String bookId){
        // Failures are only printed, so the view receives nothing on error; the subscription is
        // kept through addDisposable.
        addDisposable(api.reviewService.getComment(bookId,"1","5","liked")
                .doOnSuccess(new Consumer<WisReviewsListBean>() {
                    @Override
                    public void accept(WisReviewsListBean reviewsListBean) throws Exception {
                    }
                })
                .compose(SchedulerTransformer.INSTANCE)
                .subscribe(new ReviewsDataConsumer(this),Throwable::printStackTrace));
    }
}
