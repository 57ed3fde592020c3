package app.book.presenter;

import android.content.Context;

import com.torvadex.base.BaseContract;
import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisSignInfoBean;

import app.network.api.ApiClient;
import app.view.contract.HomeView;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;
import javax.inject.Named;

public class WisHomeMainPresenter extends RxPresenter<HomeView> implements BaseContract.BasePresenter {

    public WisSignInfoBean signInfo;
    public ApiClient api;

    @Inject
    public WisHomeMainPresenter(@Named("api-0") ApiClient mNormalServiceApi, @Named("api-stringconver") ApiClient mStringServiceApi, Context context) {
        this.api = mNormalServiceApi;
    }

    // loads the sign-in info first; once known, signs in when allowed
    public void checkSignIn() {
        // With no info yet, SignInInfoConsumer2 stores the fetched info and calls back here, so
        // the second pass reaches the sign branch.
        WisSignInfoBean info = this.signInfo;
        if (info == null) {
            addDisposable(api.signService
                .signInfo()
                .doOnSuccess(new SignInfoDiscardConsumer(this))
                .compose(SchedulerTransformer.INSTANCE)
                .subscribe(new SignInInfoConsumer2(this), Throwable::printStackTrace));
        } else if (info.getCan_sign() == 1) {
            // Any can_sign other than 1 does nothing; a failed info fetch is only printed and not
            // retried.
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
