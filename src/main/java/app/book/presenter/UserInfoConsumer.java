/*
 * doOnSuccess step of autoRegister that casts the item to a user bean and keeps nothing.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisUserBean;

import io.reactivex.functions.Consumer;

public class UserInfoConsumer implements Consumer<Object> {
    public UserInfoConsumer(WisHomeMainPresenter presenter) {
    }

    @Override
    public void accept(Object value) throws Exception {
        WisUserBean bean = (WisUserBean) value;
    }
}
