package app.dialog.listeners;

import com.lzy.okgo.model.Response;
import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisGetVipBean;

import app.net.callback.ResponseCallback;
import app.util.ResourceUtils;
import app.util.ToastUtil;
import io.reactivex.disposables.Disposable;

/**
 * Fills the VIP sheet's prices from getvip.do.
 */
public class VipInfoCallback2 implements ResponseCallback<WisGetVipBean> {
    /**
     * The sheet whose vipBean this callback fills and whose prices it redraws.
     */
    public final VipMembershipDialog dialog;

    public VipInfoCallback2(VipMembershipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(Throwable e) {
        // A failed request leaves the sheet's earlier vipBean and prices in place; only a toast
        // tells the user.
        e.printStackTrace();
        ToastUtil.showToast(ResourceUtils.getString2(R.string.network_error));
    }

    @Override
    public void onSuccess(Response<WisGetVipBean> response) {
        // vipBean is replaced on every answer, even a null or empty one, but prices are only
        // redrawn when data is present.
        dialog.vipBean = response.body();
        if (dialog.vipBean != null && dialog.vipBean.getData() != null) {
            VipMembershipDialog.updatePrices(dialog);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
