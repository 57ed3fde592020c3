/*
 * Receives the VIP info response for the read-coins dialog. On success it stores the body,
 * replaces the dialog's vipInfos contents with the result and posts a refresh task to the main
 * handler. On error it logs the exception and shows a network-error toast.
 */
package app.dialog.listeners;

import com.lzy.okgo.model.Response;
import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisVipInfo;
import com.torvadex.mvp.ui.dialog.WisReadCoinsDialog;

import app.net.callback.ResponseCallback;
import app.util.ResourceUtils;
import app.util.ToastUtil;
import io.reactivex.disposables.Disposable;

public class VipInfoCallback implements ResponseCallback<WisVipInfo> {
    public final WisReadCoinsDialog dialog;

    public VipInfoCallback(WisReadCoinsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtil.showToast(ResourceUtils.getString2(R.string.network_error));
    }

    @Override
    public void onSuccess(Response<WisVipInfo> response) {
        dialog.vipInfo = response.body();
        // If the list does not exist yet, the body is still stored, but nothing is copied and no
        // refresh is posted.
        if (dialog.vipInfos != null) {
            dialog.vipInfos.clear();
            dialog.vipInfos.addAll(dialog.vipInfo.getResult());
            ResourceUtils.mainHandler.post(new ListRefreshTask(this));
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
