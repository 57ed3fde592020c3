/*
 * Handles sign-in info for the home presenter. It first stores push_time as an int under
 * "push_vi_time" in preferences, so "30" is saved as 30. A null or non-numeric value is caught and
 * skipped. A status of 1 stores the bean on the presenter and notifies the view.
 */
package app.book.presenter;

import app.util.PrefsHelper;

import com.torvadex.mvp.model.beans.WisSignInfoBean;

import io.reactivex.functions.Consumer;

public final class SignInInfoConsumer implements Consumer<Object> {
    public final WisHomeMainPresenter presenter;

    public SignInInfoConsumer(WisHomeMainPresenter wisHomeMainPresenter) {
        this.presenter = wisHomeMainPresenter;
    }

    @Override
    public final void accept(Object obj) {
        WisHomeMainPresenter presenter = this.presenter;
        WisSignInfoBean bean = (WisSignInfoBean) obj;
        try {
            PrefsHelper prefs = PrefsHelper.getInstance();
            int parseInt = Integer.parseInt(bean.getPush_time());
            prefs.editor.putInt("push_vi_time", parseInt);
            prefs.editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The status check runs even when the preference write failed, because that failure is
        // caught above.
        if (bean.getStatus() == 1) {
            presenter.signInfo = bean;
            presenter.mView.getSignInfoSuccess(bean);
        }
    }
}
