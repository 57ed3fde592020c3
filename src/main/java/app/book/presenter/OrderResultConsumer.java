/*
 * Handles the string answer of ChapterPresenter.orderChapter: parses it as JSON, calls
 * orderSuccess or orderError by status, then toasts the server's message; nothing runs while mView
 * is null.
 */
package app.book.presenter;

import app.view.contract.ReadPageView;
import app.util.ToastUtil;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class OrderResultConsumer implements Consumer {
   public final ChapterPresenter presenter;
   public final String chapterId;
   public final boolean autoOrder;

   public OrderResultConsumer(ChapterPresenter presenter, String chapterId, boolean autoOrder) {
      this.presenter = presenter;
      this.chapterId = chapterId;
      this.autoOrder = autoOrder;
   }

   public final void accept(Object value) {
      ChapterPresenter chapterPresenter = this.presenter;
      String chapterId = this.chapterId;
      boolean autoOrder = this.autoOrder;
      String response = (String)value;
      JSONObject json;
      if (chapterPresenter.mView != null) {
         try {
            json = new JSONObject(response);
            // Example: {"status":1,"message":"ok"} gives orderSuccess then the toast; malformed
            // JSON or a missing status throws JSONException and leads to orderError, and a missing
            // message after status 1 calls orderSuccess and then orderError.
            if (json.getInt("status") == 1) {
               ((ReadPageView)chapterPresenter.mView).orderSuccess(chapterId, null, autoOrder);
            } else {
               ((ReadPageView)chapterPresenter.mView).orderError();
            }

            ToastUtil.showShortMessage(json.getString("message"));
         } catch (Exception e) {
            e.printStackTrace();
            ((ReadPageView)chapterPresenter.mView).orderError();
         }
      }

   }
}
