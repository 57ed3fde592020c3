/*
 * Consumer for the home presenter that casts its item to a sign-info bean and keeps nothing.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisSignInfoBean;

import io.reactivex.functions.Consumer;

public class SignInfoNoopConsumer3 implements Consumer<Object> {
    public SignInfoNoopConsumer3(WisHomeMainPresenter presenter) {
    }

    @Override
    public void accept(Object value) throws Exception {
        WisSignInfoBean bean = (WisSignInfoBean) value;
    }
}
