/*
 * Receives the popup request's result and calls exactly one of the listener's two methods. It also
 * stores the subscription in the presenter.
 */
package app.popup;

import com.lzy.okgo.model.Response;
import com.torvadex.mvp.model.beans.WisPopupDataBean;

import app.net.callback.ResponseCallback;

import io.reactivex.disposables.Disposable;

/**
 * Hands a getpopup.do answer to the page's listener; a failed request counts as no popup.
 */
public class PopupCallback implements ResponseCallback<WisPopupDataBean> {
    public final PopupPresenter presenter;
    public final PopupContract.PopupListener listener;

    public PopupCallback(PopupPresenter presenter, PopupContract.PopupListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Response<WisPopupDataBean> data) {
        // The body goes through as is, and may be null.
        listener.getPopSuccess(data.body());
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        listener.getPopFaild();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Replaces whatever disposable the presenter held before.
        presenter.disposable = d;
    }
}
