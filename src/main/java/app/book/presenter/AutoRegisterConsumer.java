/*
 * Handles a successful auto-register result for the home presenter. The value is cast to a user
 * bean and given to the home view. Then an ad request is made through HttpRequests, and its result
 * goes to a new AdDataCallback bound to the same presenter.
 */
package app.book.presenter;

import com.torvadex.base.Constant;
import com.torvadex.mvp.model.beans.WisAdDataBean;
import com.torvadex.mvp.model.beans.WisUserBean;

import app.net.callback.HttpRequests;
import app.view.contract.HomeView;

import io.reactivex.functions.Consumer;

public final class AutoRegisterConsumer implements Consumer<Object> {
    public final WisHomeMainPresenter presenter;

    public AutoRegisterConsumer(WisHomeMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        WisHomeMainPresenter homePresenter = this.presenter;
        WisUserBean user = (WisUserBean) value;
        // Both steps are skipped once the view is detached, so no ad request starts without a
        // view.
        if (homePresenter.mView != null) {
            ((HomeView) homePresenter.mView).autoRegisterSuccess(user);
            HttpRequests.subscribeOnMainThread(HttpRequests.getRequest(Constant.getadvertisesnew, WisAdDataBean.class, null), new AdDataCallback(homePresenter));
        }

    }
}
