package app.book.presenter;

import android.content.Context;

import app.book.contract.ApiView;
import app.network.api.ApiClient;

import com.torvadex.base.BaseContract;
import com.torvadex.base.RxPresenter;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Presenter that holds only the "api-0" client for ApiView.
 */
public class ApiPresenter extends RxPresenter<ApiView> implements BaseContract.BasePresenter {

    public ApiClient api;

    @Inject
    public ApiPresenter(@Named("api-0") ApiClient api, @Named("api-stringconver") ApiClient api2, Context context) {
        this.api = api;
    }
}
