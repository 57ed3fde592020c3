/*
 * Sends the settings screen's requests: task switch, update check, reminder status and logout.
 * Each one calls a service on one of two injected ApiClients. Each goes through
 * SchedulerTransformer and registers its subscription with addDisposable. Every request uses
 * ThrowableIgnoreConsumer for errors. Only checkUpdate, remindTask and logout hand a result
 * onward.
 */
package app.book.presenter;

import android.content.Context;

import com.torvadex.base.BaseContract;
import com.torvadex.base.RxPresenter;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;
import javax.inject.Named;

import app.book.contract.SettingView;
import app.network.api.ApiClient;

public class SettingPresenter extends RxPresenter<SettingView> implements BaseContract.BasePresenter<SettingView> {

    @Inject
    public SettingPresenter(@Named("api-0") ApiClient apiDefault, @Named("api-stringconver") ApiClient apiStringConverter, Context context) {
        this.apiDefault = apiDefault;
        this.apiStringConverter = apiStringConverter;
    }

    /**
     * The response is not used at this level: the doOnSuccess step is empty and NoOpStringConsumer
     * is the subscriber.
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
    /** The update for this version (point_mark): UpdatesConsumer shows the prompt. */
    public void checkUpdate(String pointMark) {
        // This uses the default client. The UpdatesNoopConsumer step before the result takes no
        // action.
        addDisposable(apiDefault.settingService.checkUpdate(pointMark)
                .doOnSuccess(new UpdatesNoopConsumer(this))
                .compose(SchedulerTransformer.INSTANCE).subscribe(new UpdatesConsumer(this), ThrowableIgnoreConsumer.INSTANCE));
    }

    /** The task reminder switch as the server has it. */
    public void remindTask() {
        // RemindTasksIgnoreConsumer runs as a side step before RemindTasksConsumer gets the bean.
        addDisposable(apiDefault.settingService.remindTask()
                .doOnSuccess(RemindTasksIgnoreConsumer.INSTANCE)
                .compose(SchedulerTransformer.INSTANCE).subscribe(new RemindTasksConsumer(this), ThrowableIgnoreConsumer.INSTANCE));
    }

    /** Ends the session on the server (loginout.do); the view then logs out locally. */
    public void logout() {
        // This uses the string-converter client. Its item is cast to String below, so an item of
        // any other type would throw a ClassCastException.
        addDisposable(apiStringConverter.settingService.logout()
                .compose(SchedulerTransformer.INSTANCE).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object s) throws Exception {
                        // The result is dropped when the view has already detached.
                        if (mView != null) {
                            mView.logoutSuccess((String) s);
                        }
                    }
                }, ThrowableIgnoreConsumer.INSTANCE));
    }

    /**
     * Used by switchTask and logout.
     */
    public ApiClient apiStringConverter;

    /**
     * Used by checkUpdate and remindTask.
     */
    public ApiClient apiDefault;


}
