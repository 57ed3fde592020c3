/*
 * Saves the bean's push_time as the int preference "push_vi_time" whatever the status, and with
 * status 1 keeps the bean in SignPresenter.signInfo and passes it to the view. A push_time that
 * does not parse as an int is printed and skipped without blocking the rest.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisSignInfoBean;

import app.util.PrefsHelper;

import io.reactivex.functions.Consumer;

public final class SignInfoConsumer implements Consumer {
   public final SignPresenter presenter;

   public SignInfoConsumer(SignPresenter presenter) {
      this.presenter = presenter;
   }

   public final void accept(Object value) {
      SignPresenter signPresenter = this.presenter;
      WisSignInfoBean bean = (WisSignInfoBean)value;

      try {
         PrefsHelper prefsHelper = PrefsHelper.getInstance();
         int pushTime = Integer.parseInt(bean.getPush_time());
         prefsHelper.editor.putInt("push_vi_time", pushTime);
         prefsHelper.editor.commit();
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (bean.getStatus() == 1) {
         signPresenter.signInfo = bean;
         signPresenter.mView.getSignInfoSuccess(bean);
      }

   }
}
