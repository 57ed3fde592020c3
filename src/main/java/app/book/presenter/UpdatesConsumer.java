/*
 * When the update check returns status 1, it gives the bean to SettingView if one is set and shows
 * a WisUpdateTipDialog in the activity ActivityStack reports as current, with the dialog1 style;
 * other statuses do nothing. The dialog appears even without a view.
 */
package app.book.presenter;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisUpdatesBean;
import com.torvadex.mvp.ui.dialog.WisUpdateTipDialog;

import app.book.contract.SettingView;
import app.navigation.ActivityStack;

import io.reactivex.functions.Consumer;

public final class UpdatesConsumer implements Consumer {
   public final SettingPresenter presenter;

   public UpdatesConsumer(SettingPresenter presenter) {
      this.presenter = presenter;
   }

   public final void accept(Object value) {
      SettingPresenter settingPresenter = this.presenter;
      WisUpdatesBean bean = (WisUpdatesBean)value;
      if (bean.getStatus() == 1) {
         if (settingPresenter.mView != null) {
            ((SettingView)settingPresenter.mView).getDataSuccess(bean);
         }

         (new WisUpdateTipDialog(ActivityStack.getInstance().currentActivity(), R.style.dialog1, bean)).show();
      }

   }
}
