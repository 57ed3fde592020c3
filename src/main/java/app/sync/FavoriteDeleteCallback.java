/*
 * Response callback for a favorite delete request that ignores the reply, any error and the
 * subscription; the manager argument is not kept.
 */
package app.sync;

import com.lzy.okgo.model.Response;

import app.net.callback.ResponseCallback;

import io.reactivex.disposables.Disposable;

// 删除收藏回调
public class FavoriteDeleteCallback implements ResponseCallback<String> {
    public FavoriteDeleteCallback(BookSyncManager manager) {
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
