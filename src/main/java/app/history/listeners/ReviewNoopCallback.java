/*
 * Response callback for a review request that does nothing on success or subscribe and only logs
 * errors. The adapter argument is not stored.
 */
package app.history.listeners;

import com.lzy.okgo.model.Response;
import com.torvadex.mvp.ui.adapter.ReviewsAdapter;

import app.net.callback.ResponseCallback;
import io.reactivex.disposables.Disposable;

public class ReviewNoopCallback implements ResponseCallback<String> {
    public ReviewNoopCallback(ReviewsAdapter adapter) {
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
