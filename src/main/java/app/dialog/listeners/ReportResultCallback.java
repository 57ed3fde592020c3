/*
 * A response callback for the chapter report request, which expects the body as a JSON string.
 */
package app.dialog.listeners;

import com.lzy.okgo.model.Response;
import com.torvadex.mvp.ui.dialog.WisReportDialog;

import org.json.JSONObject;

import app.net.callback.ResponseCallback;
import app.util.ToastUtil;

import io.reactivex.disposables.Disposable;

/**
 * The answer to a chapter report: its message is shown.
 */
public final class ReportResultCallback implements ResponseCallback<String> {
    public final WisReportDialog dialog;

    public ReportResultCallback(WisReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Response<String> response) throws org.json.JSONException {
        // A body that is not a JSON object makes this throw JSONException from onSuccess instead
        // of showing a toast.
        JSONObject json = new JSONObject(response.body());
        // optString tolerates a missing message instead of throwing.
        ToastUtil.showShortMessage(json.optString("message"));
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors are only logged; the user sees nothing.
        throwable.printStackTrace();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
