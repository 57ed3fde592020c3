package app.popup;

import com.torvadex.mvp.model.beans.WisPopupDataBean;

import app.net.callback.HttpRequests;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * Asks getpopup.do for a page's promo popup; the answer reaches the listener on the main thread.
 */
public class PopupPresenter implements PopupContract {
    /** The request in flight or last made. */
    public Disposable disposable;

    @Override
    public void getPopupData(Map<String, String> params, PopupListener listener) {
        // Each call starts a new request through a new PopupCallback, which replaces the stored
        // disposable; an earlier request is not cancelled here.
        HttpRequests.subscribeOnMainThread(HttpRequests.postFormRequest("https://android.bookapp.example/getpopup.do", WisPopupDataBean.class, params),
                new PopupCallback(this, listener));
    }
}
