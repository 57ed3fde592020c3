/*
 * Presenter for a book's comments and review points: loadComments fetches one page of comments
 * with caller-given page number, size and order, and loadPoints fetches the point list, both
 * through the "api-0" client's reviewService. Requests run on io, results arrive on the main
 * thread via SchedulerTransformer, and each subscription is kept with addDisposable.
 */
package app.book.presenter;

import android.content.Context;

import app.view.contract.PointsView;
import app.network.api.ApiClient;

import com.torvadex.base.BaseContract;
import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisPointListBean;
import com.torvadex.mvp.model.beans.WisReviewsListBean;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class CommentPresenter extends RxPresenter<PointsView> implements BaseContract.BasePresenter<PointsView> {

    public ApiClient api;
    @Inject
    public CommentPresenter(@Named("api-0") ApiClient api, @Named("api-stringconver") ApiClient api2, Context context) {
        this.api = api;
    }

    //加载评论
    public void loadComments(String bookId,String pageNum,String pageSize,String order){
        //pagenum,pagesize,order
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("bid",bookId);
        params.put("pagenum",pageNum);
        params.put("pagesize",pageSize);
        params.put("order",order);

        // Page number, size and order are passed through as given strings; results go to
        // ReviewsListConsumer and failures to NetworkErrorConsumer, both holding this presenter.
        addDisposable(api.reviewService.getComment(bookId,pageNum,pageSize,order)
                .doOnSuccess(new Consumer<WisReviewsListBean>() {
                    @Override
                    public void accept(WisReviewsListBean reviewsListBean) throws Exception {
                    }
                })
                .compose(SchedulerTransformer.INSTANCE)
                .subscribe(new ReviewsListConsumer(this),new NetworkErrorConsumer(this))
        );
    }

    //点评
    public void loadPoints(String bookId){
        // Failures here are only printed, so the view gets no error callback for the point list.
        addDisposable(
                api.reviewService.getPoList(bookId)
                        .doOnSuccess(new Consumer<WisPointListBean>() {

                            @Override
                            public void accept(WisPointListBean wisPointListBean) throws Exception {

                            }
                        })
                        .compose(SchedulerTransformer.INSTANCE)
                        .subscribe(new PointListConsumer(this),Throwable::printStackTrace)
        );
    }
}
