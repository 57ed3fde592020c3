/*
 * Accepts a WisTransferEntranceEntity and takes no action. The presenter passed in is not stored.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisTransferEntranceEntity;

import io.reactivex.functions.Consumer;

public class TransferEntranceConsumer2 implements Consumer<WisTransferEntranceEntity> {

    public TransferEntranceConsumer2(WisHomeMainPresenter taskPresenter) {

    }

    @Override
    public void accept(WisTransferEntranceEntity transferEntrance) throws Exception {

    }
}
