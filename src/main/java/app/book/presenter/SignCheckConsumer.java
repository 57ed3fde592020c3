/*
 * Reads a sign-in check response as JSON. When can_sign is 1, it starts the showSignLogin request
 * on the home presenter. That request has a CheckInIgnoreConsumer side step, passes through
 * SchedulerTransformer and goes to CheckInConsumer. Errors are only printed.
 */
package app.book.presenter;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class SignCheckConsumer implements Consumer<String> {
    public final WisHomeMainPresenter taskPresenter;

    public SignCheckConsumer(WisHomeMainPresenter taskPresenter) {
        this.taskPresenter = taskPresenter;
    }

    @Override
    public final void accept(String s) {
        WisHomeMainPresenter taskPresenter = this.taskPresenter;

        // A null or empty response does nothing.
        if (!(TextUtils.isEmpty(s))) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(s);
                // A can_sign of 0, or any value other than 1, starts no request. A missing key
                // throws and ends in the catch.
                if (jsonObject.getInt("can_sign") == 1) {
                    taskPresenter.addDisposable(taskPresenter.api.signService.showSignLogin().doOnSuccess(new CheckInIgnoreConsumer(taskPresenter))
                            .compose(SchedulerTransformer.INSTANCE)
                            .subscribe(new CheckInConsumer(taskPresenter), Throwable::printStackTrace));
                }
            } catch (Exception e) {
                // Parse errors are dropped without logging.
                return;
            }
        }
    }
}
