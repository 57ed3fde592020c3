/*
 * Handles a check-in response for the home presenter; it has an effect only for status 1 with an
 * attached view.
 */
package app.book.presenter;

import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisCheckInBean;

import app.event.EventBus;
import app.core.event.SignSuccessEvent;
import app.view.contract.HomeView;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class CheckInConsumer implements Consumer<Object> {
    public final WisHomeMainPresenter presenter;

    public CheckInConsumer(WisHomeMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        RxPresenter rxPresenter = this.presenter;
        WisCheckInBean bean = (WisCheckInBean) value;
        Objects.requireNonNull(rxPresenter);
        // On success a SignSuccessEvent is posted on the SignSuccess channel, and then the view
        // gets the bean through setClick. A detached view or any other status leaves both undone.
        if (bean.getStatus() == 1) {
            if (rxPresenter.mView != null) {
                EventBus.Holder.INSTANCE.channel("SignSuccess").postValue(new SignSuccessEvent());
                ((HomeView) rxPresenter.mView).setClick(bean);
            }

        }
    }
}
