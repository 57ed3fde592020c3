package app.book.presenter;

import com.torvadex.mvp.model.beans.WisTransferEntranceEntity;

import app.book.contract.TransferEntranceView;

import io.reactivex.functions.Consumer;

/**
 * Sends the transfer entrance entity to the view when one is attached.
 */
public final class TransferEntranceConsumer implements Consumer {
	public final CheckInPresenter presenter;

	public TransferEntranceConsumer(CheckInPresenter presenter) {
		this.presenter = presenter;
	}

	public final void accept(Object value) {
		CheckInPresenter checkInPresenter = this.presenter;
		WisTransferEntranceEntity entity = (WisTransferEntranceEntity) value;
		if (checkInPresenter.mView != null) {
			((TransferEntranceView) checkInPresenter.mView).getTransferEntranceSuccess(entity);
		}

	}
}
