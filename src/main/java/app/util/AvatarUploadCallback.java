/*
 * Reacts to an avatar upload response. A body whose status equals 1 shows the "uploaded" toast and
 * posts a RefreshDataEvent on the "RefreshData" event channel so listeners can reload. Errors are
 * only printed, and subscription does nothing.
 */
package app.util;

import com.lzy.okgo.model.Response;
import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisUploadAvatarBean;

import app.event.EventBus;
import app.model.holder.RefreshDataEvent;
import app.net.callback.ResponseCallback;

import io.reactivex.disposables.Disposable;

public class AvatarUploadCallback implements ResponseCallback<WisUploadAvatarBean> {
    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Response<WisUploadAvatarBean> response) {
        // Any other status is dropped silently, with neither a toast nor an event.
        if (response.body().getStatus() == 1) {
            ToastUtil.showLongMessage(ResourceUtils.getString2(R.string.uploaded));
            EventBus.BusHolder.instance.getChannel("RefreshData").postValue(new RefreshDataEvent());
        }

    }
}
