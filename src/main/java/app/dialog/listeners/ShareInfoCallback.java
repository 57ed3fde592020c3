/*
 * Handles the share-info reply for WisShareDialog. Status 1 stores the body in dialog.shareInfo.
 * Any other status, or a request error, shows the data_auquire_fail string and leaves shareInfo as
 * it was.
 */
package app.dialog.listeners;

import com.lzy.okgo.model.Response;
import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisShareInfoBean;
import com.torvadex.mvp.ui.dialog.WisShareDialog;

import app.net.callback.ResponseCallback;
import io.reactivex.disposables.Disposable;
import app.util.ToastUtil;

public class ShareInfoCallback implements ResponseCallback<WisShareInfoBean> {

    public final WisShareDialog dialog;

    public ShareInfoCallback(WisShareDialog dialog) {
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
            // The toast is raised from the resource id directly, so unlike ShareBookInfoCallback
            // no Context is taken from the dialog.
            ToastUtil.showStringResource(R.string.data_auquire_fail);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtil.showStringResource(R.string.data_auquire_fail);
    }
}
