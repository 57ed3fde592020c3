/*
 * Callback for HttpRequests that gets the Disposable, each Response, and errors, including those
 * onSuccess throws.
 */
package app.net.callback;

import com.lzy.okgo.model.Response;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;

public interface ResponseCallback<T> {

    void onSuccess(Response<T> data) throws JSONException;

    void onError(Throwable throwable);

    void onSubscribe(Disposable d);
}
