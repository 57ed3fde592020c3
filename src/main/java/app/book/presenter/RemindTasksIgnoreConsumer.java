/*
 * Shared consumer that casts each value to WisRemindTasksBean and drops it; another type throws
 * ClassCastException in accept.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisRemindTasksBean;

import io.reactivex.functions.Consumer;

public final class RemindTasksIgnoreConsumer implements Consumer {
   public static final RemindTasksIgnoreConsumer INSTANCE = new RemindTasksIgnoreConsumer();

   public final void accept(Object value) {
      WisRemindTasksBean bean = (WisRemindTasksBean)value;
   }
}
