package app.dialog.listeners;

import android.widget.Toast;

import com.lzy.okgo.model.Response;
import com.torvadex.mvp.model.beans.GeneralResponse;
import com.torvadex.mvp.model.beans.WisVipInfo;
import com.torvadex.mvp.ui.dialog.WisReadCoinsDialog;

import app.novel.event.RedeemSuccessEvent;
import app.novel.event.VipTimeStartEvent;
import app.event.EventBus;
import app.net.callback.ResponseCallback;
import app.util.PrefsHelper;
import io.reactivex.disposables.Disposable;

public class VipRedeemCallback implements ResponseCallback<GeneralResponse> {
    public final WisReadCoinsDialog dialog;
    public final WisVipInfo.VipInfo vipInfo;

    public VipRedeemCallback(WisReadCoinsDialog dialog, WisVipInfo.VipInfo vipInfo) {
        this.dialog = dialog;
        this.vipInfo = vipInfo;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // canClick is reset to true on failure as well as success.
        dialog.canClick = true;
    }

    @Override
    public void onSuccess(Response<GeneralResponse> response) {
        // canClick is reset before the status check, so it holds for both outcomes.
        dialog.canClick = true;
        if (response.body().getStatus() == 1) {
            PrefsHelper prefsHelper = PrefsHelper.getInstance();

            // The isAdVip flag is committed synchronously before any event is posted.
            prefsHelper.editor.putInt("isAdVip", 1);
            prefsHelper.editor.commit();
            EventBus bus = EventBus.BusHolder.instance;
            // VipTimeStart posts a VipTimeStartEvent. ShowRedeemSuccess posts vipInfo.getTime()
            // in a RedeemSuccessEvent, the classes the reader observes.
            bus.channel("VipTimeStart").postValue(new VipTimeStartEvent());
            bus.channel("ShowRedeemSuccess").postValue(new RedeemSuccessEvent(vipInfo.getTime()));
            if (dialog.onFinishListener != null) {
                dialog.onFinishListener.onfinish(vipInfo.getTime());
            }
            dialog.dismiss();
        } else {
            // Any status other than 1 toasts the server message, and the dialog stays open.
            Toast.makeText(dialog.context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
