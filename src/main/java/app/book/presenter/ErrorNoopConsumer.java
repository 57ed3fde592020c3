/*
 * Shared, stateless error consumer that accepts a Throwable and drops it without logging.
 */
package app.book.presenter;

import io.reactivex.functions.Consumer;

public final class ErrorNoopConsumer implements Consumer {
    public static final ErrorNoopConsumer INSTANCE = new ErrorNoopConsumer();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
    }
}
