/*
 * Delivers a reviews list to the attached PointsView. Only status 0 is an error and shows the
 * bean's message. Every other status, for example 1 or 2, goes to getDataSuccess.
 */
package app.book.presenter;

import app.view.contract.PointsView;

import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisReviewsListBean;

import io.reactivex.functions.Consumer;

public final class ReviewsListConsumer implements Consumer<Object> {
    public final CommentPresenter presenter;

    public ReviewsListConsumer(CommentPresenter pointsPresenter) {
        this.presenter = pointsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        RxPresenter presenter = this.presenter;
        WisReviewsListBean bean = (WisReviewsListBean) obj;
        if (presenter.mView != null) {
            if (bean.getStatus() != 0) {
                ((PointsView) presenter.mView).getDataSuccess(bean);
            } else {
                ((PointsView) presenter.mView).getDataError(bean.getMessage());
            }
        }
    }
}
