/*
 * Accepts a WisUpdatesBean and takes no action. The home presenter passed in is not stored.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisUpdatesBean;

import io.reactivex.functions.Consumer;

public class UpdatesNoopConsumer3 implements Consumer<WisUpdatesBean> {

    public UpdatesNoopConsumer3(WisHomeMainPresenter taskPresenter) {

    }

    @Override
    public void accept(WisUpdatesBean updatesBean) throws Exception {

    }
}
