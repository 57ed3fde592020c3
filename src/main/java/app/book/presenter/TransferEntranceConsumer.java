/*
 * Casts the value to WisTransferEntranceEntity and passes it to
 * HomeView.getTransferEntranceSuccess when WisHomeMainPresenter's mView is set; no status field is
 * checked.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisTransferEntranceEntity;

import app.view.contract.HomeView;

import io.reactivex.functions.Consumer;

public final class TransferEntranceConsumer implements Consumer<Object> {
	public final WisHomeMainPresenter presenter;

	public TransferEntranceConsumer(WisHomeMainPresenter presenter) {
		this.presenter = presenter;
	}

	public final void accept(Object value) {
		WisHomeMainPresenter checkInPresenter = this.presenter;
		WisTransferEntranceEntity entity = (WisTransferEntranceEntity) value;
		if (checkInPresenter.mView != null) {
			((HomeView) checkInPresenter.mView).getTransferEntranceSuccess(entity);
		}

	}
}
