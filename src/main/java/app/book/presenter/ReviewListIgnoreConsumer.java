/*
 * Consumer that casts each value to WisReviewsListBean and discards it; the constructor ignores
 * its presenter, and a wrong type throws ClassCastException.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisReviewsListBean;

import io.reactivex.functions.Consumer;

public class ReviewListIgnoreConsumer implements Consumer<Object> {
    public ReviewListIgnoreConsumer(ReviewPresenter reviewPresenter) {

    }

    @Override
    public void accept(Object o) throws Exception {
        WisReviewsListBean bean= (WisReviewsListBean) o;
    }
}
