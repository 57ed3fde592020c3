/*
 * doOnSuccess step of checkSignIn's sign-info request; it casts the item to a sign-info bean and
 * keeps nothing.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisSignInfoBean;

import io.reactivex.functions.Consumer;

public class SignInfoDiscardConsumer implements Consumer<Object> {
    public SignInfoDiscardConsumer(WisHomeMainPresenter presenter) {
    }

    @Override
    public void accept(Object value) throws Exception {
        WisSignInfoBean bean = (WisSignInfoBean) value;
    }
}
