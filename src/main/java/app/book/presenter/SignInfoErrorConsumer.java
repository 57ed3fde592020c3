/*
 * On a failed sign-info request it prints the error and requests sign info once more through
 * apiDefault; that retry's success goes to SignInfoConsumer and a second failure is only printed.
 */
package app.book.presenter;

import io.reactivex.functions.Consumer;

public final class SignInfoErrorConsumer implements Consumer {
   public final SignPresenter presenter;

   public SignInfoErrorConsumer(SignPresenter presenter) {
      this.presenter = presenter;
   }

   public final void accept(Object value) {
      SignPresenter signPresenter = this.presenter;
      Throwable throwable = (Throwable)value;
      throwable.printStackTrace();
      signPresenter.addDisposable(signPresenter.apiDefault.signService.getSignInfo().doOnSuccess(new SignInfoNoopConsumer(signPresenter)).compose(SchedulerTransformer.INSTANCE).subscribe(new SignInfoConsumer(signPresenter), Throwable::printStackTrace));
   }
}
