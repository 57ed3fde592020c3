/*
 * Routes a banner response to the bookshelf view: status 1 passes the bean on as a success, and
 * any other status reports a banner error.
 */
package app.book.presenter;

import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisBannerBean;

import app.view.contract.BookshelfView;

import io.reactivex.functions.Consumer;

public final class BannerConsumer implements Consumer {
    public final BookShelfPresenter presenter;

    public BannerConsumer(BookShelfPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        RxPresenter rxPresenter = this.presenter;
        WisBannerBean bean = (WisBannerBean) value;
        // A detached view gets nothing, and the status is read only after this check.
        if (rxPresenter.mView != null) {
            if (bean.getStatus() == 1) {
                ((BookshelfView) rxPresenter.mView).getBannerSuccess(bean);
            } else {
                ((BookshelfView) rxPresenter.mView).getBannerError();
            }
        }

    }
}
