/*
 * After an earlier sign-info failure, prints the trace and requests the sign info again. The
 * result goes to SignInInfoConsumer.
 */
package app.book.presenter;

import io.reactivex.functions.Consumer;

public final class SignInfoErrorConsumer2 implements Consumer<Throwable> {
    public final WisHomeMainPresenter taskPresenter;

    public SignInfoErrorConsumer2(WisHomeMainPresenter taskPresenter) {
        this.taskPresenter = taskPresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        WisHomeMainPresenter homeMainPresenter = this.taskPresenter;
        throwable.printStackTrace();
        // A failure of this second request is only printed, so the retry happens once per original
        // error.
        homeMainPresenter.addDisposable(homeMainPresenter.api.signService.getSignInfo()
                .doOnSuccess(new SignInfoNoopConsumer3(homeMainPresenter))
                .compose(SchedulerTransformer.INSTANCE)
                .subscribe(new SignInInfoConsumer(homeMainPresenter), Throwable::printStackTrace));
    }
}
