/*
 * Consumer for the home presenter that only casts its item to a home-status bean and keeps
 * nothing.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisHomeStatusBean;

import io.reactivex.functions.Consumer;

public class HomeStatusConsumer implements Consumer {
    public HomeStatusConsumer(WisHomeMainPresenter presenter) {
    }

    @Override
    public void accept(Object value) throws Exception {
        WisHomeStatusBean bean = (WisHomeStatusBean) value;
    }
}
