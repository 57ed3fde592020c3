/*
 * Forwards a WisTransferCodeGetEntity to the HomeView's getTransferCodeSuccess when a view is
 * attached. The entity is passed unchanged, with no status check. When no view is attached, it is
 * dropped.
 */
package app.book.presenter;

import app.view.contract.HomeView;

import com.torvadex.base.BaseContract;
import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisTransferCodeGetEntity;

import io.reactivex.functions.Consumer;

public final class TransferCodeConsumer implements Consumer<Object> {
    public final WisHomeMainPresenter presenter;

    public TransferCodeConsumer(WisHomeMainPresenter wisHomeMainPresenter) {
        this.presenter = wisHomeMainPresenter;
    }

    @Override
    public final void accept(Object obj) {
        RxPresenter presenter = this.presenter;
        WisTransferCodeGetEntity entity = (WisTransferCodeGetEntity) obj;
        BaseContract.BaseView mView = presenter.mView;
        if (mView != null) {
            ((HomeView) mView).getTransferCodeSuccess(entity);
        }
    }
}
