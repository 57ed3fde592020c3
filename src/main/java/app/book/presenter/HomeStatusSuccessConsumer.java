/*
 * Passes a home-status bean to the home view's getDataSuccess whatever its status; no status field
 * is checked. When the view is detached, the bean is dropped.
 */
package app.book.presenter;

import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisHomeStatusBean;

import app.view.contract.HomeView;

import io.reactivex.functions.Consumer;

public final class HomeStatusSuccessConsumer implements Consumer {
    public final WisHomeMainPresenter presenter;

    public HomeStatusSuccessConsumer(WisHomeMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        RxPresenter rxPresenter = this.presenter;
        WisHomeStatusBean bean = (WisHomeStatusBean) value;
        if (rxPresenter.mView != null) {
            ((HomeView) rxPresenter.mView).getDataSuccess(bean);
        }

    }
}
