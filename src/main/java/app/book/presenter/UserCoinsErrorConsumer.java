/*
 * Prints the stack trace and nothing more. It holds no state, so one shared INSTANCE is passed to
 * every subscription.
 */
package app.book.presenter;

import io.reactivex.functions.Consumer;

/**
 * A failed coin-balance request is only logged; the reader keeps the balance it has.
 */
public final class UserCoinsErrorConsumer implements Consumer<Throwable> {
    public static final UserCoinsErrorConsumer INSTANCE = new UserCoinsErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
