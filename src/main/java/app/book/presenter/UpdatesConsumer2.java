package app.book.presenter;

import com.torvadex.mvp.model.beans.WisUpdatesBean;

import io.reactivex.functions.Consumer;

/**
 * Shared, stateless consumer that casts the value to WisUpdatesBean and does nothing more.
 */
public final class UpdatesConsumer2 implements Consumer {

    public static final UpdatesConsumer2 INSTANCE = new UpdatesConsumer2();

    @Override
    public final void accept(Object o) {
        WisUpdatesBean resultBean = (WisUpdatesBean) o;
    }
}
