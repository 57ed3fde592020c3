/*
 * Handles the server reply to a report sent from a ComplainBottomDialog. Any successful reply
 * shows the body's message as a toast. A body status of 1 also posts a refresh on the
 * "refreshBlock" EventBus channel and closes the sheet. Failures print the stack trace and toast a
 * network error text.
 */
package app.dialog.listeners;

import android.widget.Toast;

import com.lzy.okgo.model.Response;
import com.torvadex.R;
import com.torvadex.mvp.model.beans.GeneralResponse;
import com.torvadex.mvp.ui.dialog.ComplainBottomDialog;

import app.net.callback.ResponseCallback;
import app.model.holder.LabelHolder;
import app.event.EventBus;
import app.util.ResourceUtils;
import app.util.ToastUtil;
import io.reactivex.disposables.Disposable;

public class ComplainResultCallback implements ResponseCallback<GeneralResponse> {
    public final ComplainBottomDialog dialog;
    /**
     * Key wrapped in a LabelHolder and posted on success, so subscribers of "refreshBlock" receive
     * it.
     */
    public final String blockKey;

    public ComplainResultCallback(ComplainBottomDialog complainBottomDialog, String blockKey) {
        this.dialog = complainBottomDialog;
        this.blockKey = blockKey;
    }

    public void onError(Throwable th) {
        th.printStackTrace();
        ToastUtil.showToast(ResourceUtils.getString2(R.string.network_error));
    }

    public void onSubscribe(Disposable disposable) {
    }

    public void onSuccess(Response<GeneralResponse> response) {
        Toast.makeText(this.dialog.context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
        // Any other status leaves the sheet open, with only the toast shown.
        if (response.body().getStatus() == 1) {
            EventBus.instance.with("refreshBlock").postValue(new LabelHolder(this.blockKey));
            this.dialog.dismiss();
        }
    }
}
