/*
 * Shared error consumer that casts each value to Throwable and discards it without printing.
 */
package app.book.presenter;

import io.reactivex.functions.Consumer;

public final class ThrowableNoOpConsumer implements Consumer {
   public static final ThrowableNoOpConsumer INSTANCE = new ThrowableNoOpConsumer();

   public final void accept(Object value) {
      Throwable throwable = (Throwable)value;
   }
}
