/*
 * Accepts a WisUpdatesBean and takes no action. The presenter passed in is not stored.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisUpdatesBean;

import io.reactivex.functions.Consumer;

public class UpdatesNoopConsumer implements Consumer<WisUpdatesBean> {

    public UpdatesNoopConsumer(SettingPresenter taskPresenter) {

    }

    @Override
    public void accept(WisUpdatesBean updatesBean) throws Exception {

    }
}
