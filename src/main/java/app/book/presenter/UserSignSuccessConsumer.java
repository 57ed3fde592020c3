/*
 * Ignores the String result and calls the home view's signSuccess with the signInfo
 * WisHomeMainPresenter holds; exceptions, a null view included, are printed instead of reaching
 * the stream.
 */
package app.book.presenter;

import io.reactivex.functions.Consumer;

public final class UserSignSuccessConsumer implements Consumer {
   public final WisHomeMainPresenter presenter;

   public UserSignSuccessConsumer(WisHomeMainPresenter presenter) {
      this.presenter = presenter;
   }

   public final void accept(Object value) {
      WisHomeMainPresenter checkInPresenter = this.presenter;
      String result = (String)value;

      try {
         checkInPresenter.mView.signSuccess(checkInPresenter.signInfo);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
