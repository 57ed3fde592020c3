/*
 * Casts each value to WisCheckInBean and discards it; the presenter argument is not kept, and
 * another type throws ClassCastException.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisCheckInBean;

import io.reactivex.functions.Consumer;

public class CheckInIgnoreConsumer implements Consumer<Object> {
	public CheckInIgnoreConsumer(WisHomeMainPresenter checkInPresenter) {
		super();
	}

	@Override
	public void accept(Object o) throws Exception {
		WisCheckInBean bean= (WisCheckInBean) o;
	}
}
