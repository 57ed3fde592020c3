/*
 * Parses a JSON string response for the coins dialog and, when its status is 1, passes the nested
 * "params" string to WisReadCoinsDialog.handleAction.
 */
package app.dialog.listeners;

import app.net.callback.ResponseCallback;
import com.lzy.okgo.model.Response;
import com.torvadex.mvp.ui.dialog.WisReadCoinsDialog;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class CoinsParamsCallback implements ResponseCallback<String> {

    public final WisReadCoinsDialog dialog;

    public CoinsParamsCallback(WisReadCoinsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body());
            // Expected shape is a top-level status plus a "data" value that is read as text and
            // parsed again before "params" is taken from it. Any other status, a missing key or
            // malformed JSON leaves the dialog unchanged, because the exception is caught.
            if (jsonObject.getInt("status") == 1) {
                String param = jsonObject.getString("data");
                JSONObject jsonObject1 = new JSONObject(param);
                WisReadCoinsDialog.handleAction(dialog, jsonObject1.getString("params"));
            }
        } catch (Exception e) {
        }
    }
}
