/*
 * On an updates response with status 1, notifies the home view when one is attached. It then shows
 * an update tip dialog over the top activity in ActivityStack. Every other status does nothing.
 */
package app.book.presenter;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisUpdatesBean;
import com.torvadex.mvp.ui.dialog.WisUpdateTipDialog;

import app.view.contract.HomeView;
import app.navigation.ActivityStack;

import io.reactivex.functions.Consumer;

public final class UpdateInfoConsumer implements Consumer<WisUpdatesBean> {
    public final WisHomeMainPresenter presenter;

    public UpdateInfoConsumer(WisHomeMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(WisUpdatesBean updatesBean) {
        WisHomeMainPresenter homeMainPresenter = this.presenter;
        if (updatesBean.getStatus() == 1) {

            // The dialog below is shown even when mView is null, because it does not depend on the
            // home view.
            if (homeMainPresenter.mView != null) {
                ((HomeView) homeMainPresenter.mView).getUpdateInfoSuccess(updatesBean);
            }

            // The dialog is built with the dialog1 style and the whole updates bean.
            WisUpdateTipDialog dialog = new WisUpdateTipDialog(ActivityStack.getInstance().getTopActivity(), R.style.dialog1, updatesBean);
            dialog.show();
        }
    }
}
