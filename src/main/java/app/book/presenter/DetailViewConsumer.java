/*
 * Passes a detail bean with its fromCache flag to ReviewsView.setView only when mView is set and
 * status is 1; any other status is dropped without a callback.
 */
package app.book.presenter;

import app.view.contract.ReviewsView;

import com.torvadex.mvp.model.beans.WisDetailBean;

import io.reactivex.functions.Consumer;

public final class DetailViewConsumer implements Consumer<Object> {
   public final ReviewPresenter presenter;

   public DetailViewConsumer(ReviewPresenter presenter) {
      this.presenter = presenter;
   }

   public final void accept(Object value) {
      ReviewPresenter reviewPresenter = this.presenter;
      WisDetailBean bean = (WisDetailBean)value;
      if (reviewPresenter.mView != null) {
         if (bean.getStatus() == 1) {
            ((ReviewsView)reviewPresenter.mView).setView(bean.isFromCache(), bean);
         }
      }

   }
}
