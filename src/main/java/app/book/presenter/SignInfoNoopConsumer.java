/*
 * Accepts a WisSignInfoBean and takes no action. The presenter passed to the constructor is not
 * stored.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisSignInfoBean;

import io.reactivex.functions.Consumer;

public class SignInfoNoopConsumer implements Consumer<WisSignInfoBean> {

    public SignInfoNoopConsumer(SignPresenter signPresenter) {

    }

    @Override
    public void accept(WisSignInfoBean signInfoBean) throws Exception {

    }
}
