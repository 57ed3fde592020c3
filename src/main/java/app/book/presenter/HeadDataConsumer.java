/*
 * Routes a genre head-data response to the genres view: status 1 delivers the bean, and any other
 * status reports a head-data error.
 */
package app.book.presenter;

import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisGenresHeadBean;

import app.view.contract.GenresView;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class HeadDataConsumer implements Consumer {
    public final GenresContentPresenter presenter;

    public HeadDataConsumer(GenresContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        RxPresenter rxPresenter = this.presenter;
        WisGenresHeadBean bean = (WisGenresHeadBean) value;
        // requireNonNull throws if the presenter is null. In either branch a detached view
        // receives nothing.
        Objects.requireNonNull(rxPresenter);
        if (bean.getStatus() == 1) {
            if (rxPresenter.mView != null) {
                ((GenresView) rxPresenter.mView).getHeadDataSuccess(bean);
            }
        } else if (rxPresenter.mView != null) {
            ((GenresView) rxPresenter.mView).getHeadDataError();
        }

    }
}
