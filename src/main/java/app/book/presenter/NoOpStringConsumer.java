/*
 * Shared instance that casts each value to String and otherwise ignores it.
 */
package app.book.presenter;

import io.reactivex.functions.Consumer;

public final class NoOpStringConsumer implements Consumer {
   public static final NoOpStringConsumer INSTANCE = new NoOpStringConsumer();

   public final void accept(Object value) {
      String result = (String)value;
   }
}
