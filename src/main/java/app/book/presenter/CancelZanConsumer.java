/*
 * Passes a WisReviewsListBean to cancelZanSuccess only when a view is attached and the status is
 * 1. Any other status is dropped silently. An exception thrown by the view call is caught and
 * printed, so it does not reach the stream.
 */
package app.book.presenter;

import app.view.contract.ReviewsView;

import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisReviewsListBean;

import io.reactivex.functions.Consumer;

public final class CancelZanConsumer implements Consumer<Object> {
    public final ReviewPresenter presenter;

    public CancelZanConsumer(ReviewPresenter reviewsPresenter) {
        this.presenter = reviewsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        RxPresenter presenter = this.presenter;
        WisReviewsListBean bean = (WisReviewsListBean) obj;
        if (presenter.mView != null && bean.getStatus() == 1) {
            try {
                ((ReviewsView) presenter.mView).cancelZanSuccess(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
