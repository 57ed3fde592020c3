/*
 * Ignores the String result and calls the view's signSuccess with the sign info SignPresenter
 * already holds; any exception, a null view included, is printed.
 */
package app.book.presenter;

import io.reactivex.functions.Consumer;

public final class SignSuccessConsumer implements Consumer {
   public final SignPresenter presenter;

   public SignSuccessConsumer(SignPresenter presenter) {
      this.presenter = presenter;
   }

   public final void accept(Object value) {
      SignPresenter signPresenter = this.presenter;
      String result = (String)value;

      try {
         signPresenter.mView.signSuccess(signPresenter.signInfo);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
