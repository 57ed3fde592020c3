/*
 * Callback for favorite uploads that discards success, error and subscription alike; the
 * constructor ignores its manager argument.
 */
package app.sync;

import com.lzy.okgo.model.Response;

import app.net.callback.ResponseCallback;

import io.reactivex.disposables.Disposable;

public class FavoriteUploadCallback implements ResponseCallback<String> {
    public FavoriteUploadCallback(BookSyncManager manager) {
    }
    @Override
    public void onSuccess(Response<String> response) {
    }
    @Override
    public void onError(Throwable throwable) {
    }
    @Override
    public void onSubscribe(Disposable disposable) {
    }
}
