package app.book.presenter;

import io.reactivex.functions.Consumer;

/**
 * Drops every Throwable it receives; it holds no state, so one shared instance serves all callers.
 */
public final class ErrorIgnoringConsumer implements Consumer<Throwable> {

    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer();

    @Override
    public final void accept(Throwable throwable) {
    }
}
