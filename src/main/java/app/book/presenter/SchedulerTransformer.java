package app.book.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Subscribes upstream on the IO scheduler and delivers results on the Android main thread.
 */
public final class SchedulerTransformer implements ObservableTransformer {
   public static final SchedulerTransformer INSTANCE = new SchedulerTransformer();

   @Override
   public final ObservableSource apply(Observable upstream) {
      return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }
}
