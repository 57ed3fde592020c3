/*
 * Accepts a DeliveryEntity and takes no action. The presenter passed to the constructor is not
 * stored.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.DeliveryEntity;

import io.reactivex.functions.Consumer;

public class DeliveryConsumer implements Consumer<DeliveryEntity> {

    public DeliveryConsumer(WisHomeMainPresenter taskPresenter) {

    }

    @Override
    public void accept(DeliveryEntity delivery) throws Exception {

    }
}
