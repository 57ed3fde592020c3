/*
 * Handles the response to a review delete request. On success it notifies the adapter's delete
 * listener, if one is set, whatever the response body contains. On error it only logs.
 */
package app.history.listeners;

import com.lzy.okgo.model.Response;
import com.torvadex.mvp.ui.adapter.ReviewsAdapter;

import app.net.callback.ResponseCallback;
import io.reactivex.disposables.Disposable;

public class ReviewDeleteCallback implements ResponseCallback<String> {
    public final ReviewsAdapter adapter;

    public ReviewDeleteCallback(ReviewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (adapter.deleteListener != null) {
            adapter.deleteListener.delListener();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
