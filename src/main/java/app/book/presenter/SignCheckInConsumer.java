/*
 * Handles the sign-in status fetched by ChapterPresenter.checkSignIn. With status 1 and a view set
 * it posts a SignSuccessEvent on the "SignSuccess" channel and shows the sign-in dialog; whatever
 * the status, it then loads the book's chapter list, so reading continues after the check.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisCheckInBean;

import app.core.event.SignSuccessEvent;
import app.event.EventBus;

import io.reactivex.functions.Consumer;

public final class SignCheckInConsumer implements Consumer {
   public final ChapterPresenter presenter;
   public final String bookId;

   public SignCheckInConsumer(ChapterPresenter presenter, String bookId) {
      this.presenter = presenter;
      this.bookId = bookId;
   }

   public final void accept(Object value) {
      ChapterPresenter chapterPresenter = this.presenter;
      String bookId = this.bookId;
      WisCheckInBean bean = (WisCheckInBean)value;
      if (bean.getStatus() == 1 && chapterPresenter.mView != null) {
         EventBus.BusHolder.registry.getChannel("SignSuccess").postValue(new SignSuccessEvent());
         chapterPresenter.mView.showQiandaoDialog(bean);
      }

      chapterPresenter.loadChapterList(bookId);
   }
}
