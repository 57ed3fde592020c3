/*
 * Handles the share-info reply for the book-share dialog. A body with status 1 is stored in
 * dialog.shareInfo, which ShareLinkCopyListener later reads the url from. Any other status, or a
 * request error, shows a retry toast and leaves shareInfo as it was.
 */
package app.dialog.listeners;

import com.lzy.okgo.model.Response;
import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisShareInfoBean;
import com.torvadex.mvp.ui.dialog.WIsDetailShareBookDialog;

import app.net.callback.ResponseCallback;
import io.reactivex.disposables.Disposable;
import app.util.ToastUtil;

public class ShareBookInfoCallback implements ResponseCallback<WisShareInfoBean> {

    public final WIsDetailShareBookDialog dialog;

    public ShareBookInfoCallback(WIsDetailShareBookDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onSuccess(Response<WisShareInfoBean> response) {
        if (response.body()
          .getStatus() ==1){
            dialog.shareInfo = response.body();
        }else {
            ToastUtil.showToast(dialog.getContext().getString(R.string.data_auquire_fail_retry));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        // An error prints the stack trace and shows the same retry text as a status other than 1.
        ToastUtil.showToast(dialog.getContext().getString(R.string.data_auquire_fail_retry));
    }
}
