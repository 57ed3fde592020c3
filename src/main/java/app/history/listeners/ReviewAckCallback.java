/*
 * Callback for a review request whose success result is ignored. Errors are only logged, and the
 * adapter passed to the constructor is not kept.
 */
package app.history.listeners;

import com.lzy.okgo.model.Response;
import com.torvadex.mvp.ui.adapter.ReviewsAdapter;

import app.net.callback.ResponseCallback;
import io.reactivex.disposables.Disposable;

public class ReviewAckCallback implements ResponseCallback<String> {
    public ReviewAckCallback(ReviewsAdapter adapter) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onSuccess(Response<String> response) {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
