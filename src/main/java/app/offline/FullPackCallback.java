/*
 * Starts the full-package download once the full-package request succeeds. onSuccess passes the
 * package bean, its package URL and its current version to OfflineManager.downloadPackage, but
 * only when the response status is 1.
 */
package app.offline;

import com.lzy.okgo.model.Response;
import com.torvadex.mvp.model.beans.WisFullPkgBean;

import app.net.callback.ResponseCallback;

import io.reactivex.disposables.Disposable;

public class FullPackCallback implements ResponseCallback<WisFullPkgBean> {

    public final OfflineManager manager;

    public FullPackCallback(OfflineManager manager) {
        this.manager = manager;
    }


    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onSuccess(Response<WisFullPkgBean> data) {
        try {
            // Any other status is ignored. A null body or data object throws inside the try, so
            // the failure is only printed and no download starts.
            if (data.body().getStatus() == 1) {
                OfflineManager.downloadPackage(this.manager,data.body(), data.body().getData().getPackurl(), data.body().getData().getCurrent_ver());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
