/*
 * Shared, stateless consumer that takes a Throwable and discards it, printing nothing.
 */
package app.book.presenter;

import io.reactivex.functions.Consumer;

public final class ThrowableNoopConsumer implements Consumer {
    public static final ThrowableNoopConsumer INSTANCE = new ThrowableNoopConsumer();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
    }
}
