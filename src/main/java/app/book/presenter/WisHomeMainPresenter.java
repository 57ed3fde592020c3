/*
 * Home-screen presenter that runs account, sign-in, update, attribution and transfer-code
 * requests. Each method builds one chain: a service call, a doOnSuccess consumer,
 * SchedulerTransformer.INSTANCE, then a subscriber. The presenter keeps every disposable. signInfo
 * is shared state: SignInInfoConsumer2 fills it and calls checkSignIn, so the first checkSignIn
 * fetches the info and the second decides whether to sign.
 */
package app.book.presenter;

import android.content.Context;

import com.torvadex.base.BaseContract;
import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.DeliveryEntity;
import com.torvadex.mvp.model.beans.WisSignInfoBean;
import com.torvadex.mvp.model.beans.WisUpdatesBean;

import app.network.api.ApiClient;
import app.view.contract.HomeView;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;
import javax.inject.Named;

public class WisHomeMainPresenter extends RxPresenter<HomeView> implements BaseContract.BasePresenter<HomeView> {

    /**
     * Null until the first sign-info response; checkSignIn reads it to choose between fetching and
     * signing.
     */
    public WisSignInfoBean signInfo;
    public ApiClient api;
    /**
     * Client injected under api-stringconver; only getSignStatus uses it, and it receives the
     * status as a String.
     */
    public ApiClient stringApi;

    @Inject
    public WisHomeMainPresenter(@Named("api-0") ApiClient mNormalServiceApi, @Named("api-stringconver") ApiClient mStringServiceApi, Context context) {
        this.api = mNormalServiceApi;
        this.stringApi = mStringServiceApi;
    }

    // the device's guest account, for a user who is not logged in
    public void autoRegister(String device, String recommender) {
        // Result handling lives in AutoRegisterConsumer, which also starts the ad request once the
        // view has the user. Failures are printed.
        addDisposable(api.signService
            .autoRegister(device, recommender)
            .doOnSuccess(new UserInfoConsumer(this))
            .compose(SchedulerTransformer.INSTANCE)
            .subscribe(new AutoRegisterConsumer(this), Throwable::printStackTrace));
    }

    // can_sign from the message point; when it is 1 the check-in is fetched for the view
    public void getSignStatus(String bid) {
        // The lambda makes a new SignCheckConsumer for each item and casts the item to String,
        // matching the string-converting client.
        addDisposable(stringApi.signService
            .getSignStatus(bid)
            .doOnSuccess(new StringNoopConsumer2(this))
            .compose(SchedulerTransformer.INSTANCE)
            .subscribe(value -> new SignCheckConsumer(this).accept((String) value), Throwable::printStackTrace));
    }

    // the update prompt for this client version
    public void checkUpdate(String pointMark) {
        // Each update bean goes to a new UpdateInfoConsumer; errors are printed and the view is
        // not told.
        addDisposable(api.settingService
            .checkUpdate(pointMark)
            .doOnSuccess(new UpdatesNoopConsumer3(this))
            .compose(SchedulerTransformer.INSTANCE)
            .subscribe(value -> new UpdateInfoConsumer(this).accept((WisUpdatesBean) value), Throwable::printStackTrace));
    }

    // install attribution: the book the install came for, if any
    public void getDelivery(String eventType, String rdid, String idType, String osVersion) {
        addDisposable(api.settingService
            .getBookInfo(eventType, rdid, idType, osVersion)
            .doOnSuccess(new DeliveryConsumer(this))
            .compose(SchedulerTransformer.INSTANCE)
            .subscribe(value -> {
                // The delivery entity is handed over only while a view is attached.
                if (mView != null) {
                    mView.getDeliveryResult((DeliveryEntity) value);
                }
            }, Throwable::printStackTrace));
    }

    // the user's transfer code, for the export dialog
    public void getTransferCode() {
        // TransferCodeConsumer2 sees the item first in doOnSuccess, and the result then goes to
        // TransferCodeConsumer.
        addDisposable(api.settingService
            .transfercodeget()
            .doOnSuccess(new TransferCodeConsumer2(this))
            .compose(SchedulerTransformer.INSTANCE)
            .subscribe(new TransferCodeConsumer(this), Throwable::printStackTrace));
    }

    // the transfer-code entrance, for the import dialog
    public void getTransferEntrance() {
        addDisposable(api.settingService
            .transferentranceget()
            .doOnSuccess(new TransferEntranceConsumer2(this))
            .compose(SchedulerTransformer.INSTANCE)
            .subscribe(new TransferEntranceConsumer(this), Throwable::printStackTrace));
    }

    // loads the sign-in info first; once known, signs in when allowed
    public void checkSignIn() {
        // There are three outcomes: null info fetches it, can_sign 1 signs in, and any other value
        // does nothing. For example, info with can_sign 0 makes no request.
        WisSignInfoBean info = this.signInfo;
        if (info == null) {
            addDisposable(api.signService
                .signInfo()
                .doOnSuccess(new SignInfoDiscardConsumer(this))
                .compose(SchedulerTransformer.INSTANCE)
                .subscribe(new SignInInfoConsumer2(this), Throwable::printStackTrace));
        } else if (info.getCan_sign() == 1) {
            // The sign() result goes to UserSignSuccessConsumer, and failures go to
            // SignInfoErrorConsumer2 instead of being printed as in the other chains.
            addDisposable(api.signService
                .sign()
                .doOnSuccess(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        String result = (String) value;
                    }
                })
                .compose(SchedulerTransformer.INSTANCE)
                .subscribe(new UserSignSuccessConsumer(this), new SignInfoErrorConsumer2(this)));
        }

    }
}
