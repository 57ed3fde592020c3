/*
 * Forwards a WisOutPopBean to the read page view's showReviewSuccess without checking any status
 * field. The bean is dropped when the view is detached.
 */
package app.book.presenter;

import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisOutPopBean;

import app.view.contract.ReadPageView;

import io.reactivex.functions.Consumer;

public final class ReviewSuccessConsumer implements Consumer<Object> {
    public final ChapterPresenter presenter;

    public ReviewSuccessConsumer(ChapterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        RxPresenter rxPresenter = this.presenter;
        WisOutPopBean bean = (WisOutPopBean) value;
        if (rxPresenter.mView != null) {
            ((ReadPageView) rxPresenter.mView).showReviewSuccess(bean);
        }

    }
}
