package app.book.presenter;

import android.content.Context;

import com.torvadex.base.BaseContract;
import com.torvadex.base.RxPresenter;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;
import javax.inject.Named;

import app.reader.mvp.contract.SettingView;
import app.network.api.ApiClient;

public class SettingPresenter extends RxPresenter<SettingView> implements BaseContract.BasePresenter {

    @Inject
    public SettingPresenter(@Named("api-0") ApiClient apiDefault, @Named("api-stringconver") ApiClient apiStringConverter, Context context) {
        // Both clients are kept; calls on the string-converter client, such as switchTask, yield
        // String results.
        this.apiDefault = apiDefault;
        this.apiStringConverter = apiStringConverter;
    }

    /**
     * Sends the task switch by name. Both the response and any error are ignored, and the view is
     * never notified.
     */
    public void switchTask(String name) {
        addDisposable(apiStringConverter.settingService.switchTask(name)
                .doOnSuccess(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                    }
                })
                .compose(SchedulerTransformer.INSTANCE).subscribe(NoOpStringConsumer.INSTANCE, ThrowableIgnoreConsumer.INSTANCE));
    }
    public ApiClient apiStringConverter;

    public ApiClient apiDefault;


}
