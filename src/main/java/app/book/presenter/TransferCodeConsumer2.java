/*
 * Accepts a WisTransferCodeGetEntity and takes no action. The presenter passed in is not stored.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisTransferCodeGetEntity;

import io.reactivex.functions.Consumer;

public class TransferCodeConsumer2 implements Consumer<WisTransferCodeGetEntity> {

    public TransferCodeConsumer2(WisHomeMainPresenter taskPresenter) {

    }

    @Override
    public void accept(WisTransferCodeGetEntity transferCodeGetBean) throws Exception {

    }
}
