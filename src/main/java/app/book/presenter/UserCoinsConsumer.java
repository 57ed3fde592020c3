/*
 * Passes the coin bean to ReadPageView.getUserCoinsSuccess whenever ChapterPresenter's mView is
 * set, without checking a status; with no view the value is dropped.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisUserCoinsBean;

import app.view.contract.ReadPageView;

import io.reactivex.functions.Consumer;

public final class UserCoinsConsumer implements Consumer {
   public final ChapterPresenter presenter;

   public UserCoinsConsumer(ChapterPresenter presenter) {
      this.presenter = presenter;
   }

   public final void accept(Object value) {
      ChapterPresenter chapterPresenter = this.presenter;
      WisUserCoinsBean bean = (WisUserCoinsBean)value;
      if (chapterPresenter.mView != null) {
         ((ReadPageView)chapterPresenter.mView).getUserCoinsSuccess(bean);
      }

   }
}
