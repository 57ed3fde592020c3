/*
 * Shared error consumer that casts to Throwable and drops it, so errors it receives never reach
 * RxJava's global handler.
 */
package app.book.presenter;

import io.reactivex.functions.Consumer;

public final class ThrowableIgnoreConsumer implements Consumer {
   public static final ThrowableIgnoreConsumer INSTANCE = new ThrowableIgnoreConsumer();

   public final void accept(Object value) {
      Throwable throwable = (Throwable)value;
   }
}
