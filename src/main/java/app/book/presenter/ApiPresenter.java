package app.book.presenter;

import android.content.Context;

import app.network.api.ApiClient;
import app.sync.AppDataStore;
import app.view.contract.PaymentView;

import com.torvadex.application.BaseApplication;
import com.torvadex.base.BaseContract;
import com.torvadex.base.Constant;
import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.entity.GoogleOrderEntity;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;

/**
 * Presenter that holds only the "api-0" client for the pay screens: it keeps the pending Google
 * Play orders in db_google_order and has the server verify them.
 */
public class ApiPresenter extends RxPresenter<PaymentView> implements BaseContract.BasePresenter<PaymentView> {

    public ApiClient api;

    @Inject
    public ApiPresenter(@Named("api-0") ApiClient api, @Named("api-stringconver") ApiClient api2, Context context) {
        this.api = api;
    }

    /**
     * Posts a consumed purchase to the verify URL; the answer goes to the view's
     * verifyPaymentResult with the payid. saveOrder keeps the order as pending until the server
     * confirms it.
     */
    public void checkPayGooglepay(String payid, String recp, String productId, String packageName, String orderId, boolean saveOrder) {
        if (saveOrder) {
            addGoogleOrderEntityToDB(new GoogleOrderEntity(payid, packageName, productId, recp, orderId));
        }
        FormBody body = new FormBody.Builder()
                .add("payid", String.valueOf(payid))
                .add("recp", String.valueOf(recp))
                .add("productid", String.valueOf(productId))
                .add("packageName", String.valueOf(packageName))
                .add("orderid", String.valueOf(orderId))
                .add("uid", BaseApplication.userId)
                .add("wis_usercode", BaseApplication.userCode)
                .build();
        addDisposable(api.gpayService.checkPay(Constant.googlepayverify, body)
                .subscribeOn(Schedulers.io())
                .subscribe(new PaymentResultConsumer(this, payid), new PaymentErrorConsumer(this, payid)));
    }

    public void addGoogleOrderEntityToDB(GoogleOrderEntity entity) {
        AppDataStore.getInstance().searchHistoryDao.insert(entity);
    }

    public void deleteGooglepayOrderEntityToDB(String payid) {
        AppDataStore.getInstance().searchHistoryDao.deleteByPayid(payid);
    }
}
