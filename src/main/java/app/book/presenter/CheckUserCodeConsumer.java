/*
 * Forwards the String result to the SignInView's checkUserCodeSuccess when a view is attached. The
 * attached view must be a SignInView or the cast throws. When no view is attached, the value is
 * dropped.
 */
package app.book.presenter;

import com.torvadex.base.BaseContract;
import com.torvadex.base.RxPresenter;

import app.view.contract.SignInView;

import io.reactivex.functions.Consumer;

public final class CheckUserCodeConsumer implements Consumer {
    public final SignPresenter presenter;

    public CheckUserCodeConsumer(SignPresenter signPresenter) {
        this.presenter = signPresenter;
    }

    @Override
    public final void accept(Object obj) {
        RxPresenter presenter = this.presenter;
        String s = (String) obj;
        BaseContract.BaseView mView = presenter.mView;
        if (mView != null) {
            ((SignInView) mView).checkUserCodeSuccess(s);
        }
    }
}
