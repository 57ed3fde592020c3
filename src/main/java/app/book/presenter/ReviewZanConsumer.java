/*
 * Forwards a WisReviewsListBean to ReviewsView.postZanSuccess when mView is set and status is 1;
 * other statuses are dropped, and an exception thrown by the view is printed instead of reaching
 * the stream.
 */
package app.book.presenter;

import app.view.contract.ReviewsView;

import com.torvadex.mvp.model.beans.WisReviewsListBean;

import io.reactivex.functions.Consumer;

public final class ReviewZanConsumer implements Consumer<Object> {
   public final ReviewPresenter presenter;

   public ReviewZanConsumer(ReviewPresenter presenter) {
      this.presenter = presenter;
   }

   public final void accept(Object value) {
      ReviewPresenter reviewPresenter = this.presenter;
      WisReviewsListBean bean = (WisReviewsListBean)value;
      if (reviewPresenter.mView != null) {
         if (bean.getStatus() == 1) {
            try {
               ((ReviewsView)reviewPresenter.mView).postZanSuccess(bean);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

   }
}
