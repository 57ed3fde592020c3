/*
 * Success handler for sign info: it stores the bean in SignPresenter.signInfo first, saves its
 * push_time as the "push_vi_time" int preference, passes it to the SignInView when one is set,
 * then calls afterSignInfo with or without a view. Unlike SignInfoConsumer it does this for any
 * status, and a push_time that fails to parse is only printed.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisSignInfoBean;

import app.view.contract.SignInView;
import app.util.PrefsHelper;

import io.reactivex.functions.Consumer;

public final class SignInfoSuccessConsumer implements Consumer {
   public final SignPresenter presenter;

   public SignInfoSuccessConsumer(SignPresenter presenter) {
      this.presenter = presenter;
   }

   public final void accept(Object value) {
      SignPresenter signPresenter = this.presenter;
      WisSignInfoBean bean = (WisSignInfoBean)value;
      signPresenter.signInfo = bean;

      try {
         PrefsHelper prefsHelper = PrefsHelper.getInstance();
         int pushTime = Integer.parseInt(signPresenter.signInfo.getPush_time());
         prefsHelper.editor.putInt("push_vi_time", pushTime);
         prefsHelper.editor.commit();
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (signPresenter.mView != null) {
         ((SignInView)signPresenter.mView).getSignInfoSuccess(signPresenter.signInfo);
      }

      signPresenter.afterSignInfo();
   }
}
