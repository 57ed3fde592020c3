/*
 * Stores the sign-in info on the home presenter, saves its push time, and tells the view. It then
 * calls checkSignIn, which now finds signInfo set and signs in only when can_sign is 1.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisSignInfoBean;

import app.util.PrefsHelper;
import app.view.contract.HomeView;

import io.reactivex.functions.Consumer;

public final class SignInInfoConsumer2 implements Consumer<Object> {
    public final WisHomeMainPresenter presenter;

    public SignInInfoConsumer2(WisHomeMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        WisHomeMainPresenter homePresenter = this.presenter;
        WisSignInfoBean info = (WisSignInfoBean) value;
        // signInfo must be set before checkSignIn runs; otherwise checkSignIn would request the
        // info again.
        homePresenter.signInfo = info;
        try {
            PrefsHelper prefs = PrefsHelper.getInstance();
            // A push_time that is not a number, such as "abc", is printed and skipped, and the
            // view update and sign-in check still run.
            int pushTime = Integer.parseInt(info.getPush_time());
            prefs.editor.putInt("push_vi_time", pushTime);
            prefs.editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (homePresenter.mView != null) {
            ((HomeView) homePresenter.mView).getSignInfoSuccess(homePresenter.signInfo);
        }

        homePresenter.checkSignIn();
    }
}
