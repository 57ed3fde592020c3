package app.book.presenter;

import android.content.Context;

import com.torvadex.base.BaseContract;
import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisSignInfoBean;

import app.view.contract.SignInView;
import app.network.api.ApiClient;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;
import javax.inject.Named;

public class SignPresenter extends RxPresenter<SignInView> implements BaseContract.BasePresenter<SignInView> {
    @Inject
    public SignPresenter(@Named("api-0") ApiClient apiDefault, @Named("api-stringconver") ApiClient apiStringConverter, Context context) {
        this.apiDefault = apiDefault;
        this.apiStringConverter = apiStringConverter;
    }

    // Loads the sign-in info first if it is missing, otherwise signs in when allowed.
    public void sign() {
        // With no sign info yet, this call only requests it and does not sign in.
        if (signInfo == null) {
            addDisposable(apiDefault.signService.signInfo()
                    .doOnSuccess(new SignInfoNoopConsumer2(this)).compose(
                            SchedulerTransformer.INSTANCE
                    )
                    .subscribe
                            (new SignInfoSuccessConsumer(this), Throwable::printStackTrace));
        } else if (signInfo.getCan_sign() == 1) {
            // Signs only when can_sign is exactly 1; any other value makes sign() do nothing.
            addDisposable(apiDefault.signService.sign()
                    .doOnSuccess(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {

                        }
                    })
                    .compose(SchedulerTransformer.INSTANCE).subscribe(new SignSuccessConsumer(this), new SignInfoErrorConsumer(this)));
        }
    }

    /**
     * Called once fetched sign info is stored: the second pass of sign() then takes the sign
     * branch, as the home screen's checkSignIn does.
     */
    public void afterSignInfo() {
        sign();
    }

    /**
     * Null until loaded, and sign() branches on it.
     */
    public WisSignInfoBean signInfo;

    public ApiClient apiDefault;
    public ApiClient apiStringConverter;


}
