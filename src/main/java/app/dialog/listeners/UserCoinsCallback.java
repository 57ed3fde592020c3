/*
 * Stores the user coins response on the coins dialog, then shows the user's gold balance and the
 * chapter unlock cost followed by the require_more_coins text.
 */
package app.dialog.listeners;

import app.net.callback.ResponseCallback;
import com.lzy.okgo.model.Response;
import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisUserCoinsBean;
import com.torvadex.mvp.ui.dialog.WisReadCoinsDialog;

import io.reactivex.disposables.Disposable;

public class UserCoinsCallback implements ResponseCallback<WisUserCoinsBean> {

    public final WisReadCoinsDialog dialog;

    public UserCoinsCallback(WisReadCoinsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Response<WisUserCoinsBean> response) {
        WisUserCoinsBean bean=response.body();

        // The bean is stored before the views are set; a null body is stored as null and then
        // throws when its gold is read.
        dialog.userCoinsBean=bean;

        // The balance is shown with a leading space before the number.
        dialog.tv_uergold.setText(" " + bean.getUser_gold());
        // Example: an unlock cost of 30 shows "30 " followed by the localized require_more_coins
        // string.
        dialog.tv_chapter_coins.setText(bean.getUnlock_gold()+" "+dialog.context.getString(R.string.require_more_coins));
    }

}
