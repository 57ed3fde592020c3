/*
 * Passes a WisOutReadBean to ReadPageView.getOutReadSuccess only when ChapterPresenter's mView is
 * set and the bean's status is 1; other statuses are dropped silently.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisOutReadBean;

import app.view.contract.ReadPageView;

import io.reactivex.functions.Consumer;

public final class OutReadConsumer implements Consumer<Object> {
   public final ChapterPresenter presenter;

   public OutReadConsumer(ChapterPresenter presenter) {
      this.presenter = presenter;
   }

   public final void accept(Object value) {
      ChapterPresenter chapterPresenter = this.presenter;
      WisOutReadBean bean = (WisOutReadBean)value;
      if (chapterPresenter.mView != null) {
         if (bean.getStatus() == 1) {
            ((ReadPageView)chapterPresenter.mView).getOutReadSuccess(bean);
         }
      }

   }
}
