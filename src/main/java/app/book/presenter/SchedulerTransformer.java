/*
 * One shared transformer that subscribes upstream on the io scheduler and delivers results on the
 * Android main thread, for both Observable and Single, so presenters apply it with compose.
 * Consumers downstream of it therefore run on the main thread, where views may be touched.
 */
package app.book.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerTransformer implements ObservableTransformer, SingleTransformer<Object, Object> {
   public static final SchedulerTransformer INSTANCE = new SchedulerTransformer();

   @Override
   public final ObservableSource apply(Observable upstream) {
      return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }

	@Override public final SingleSource<Object> apply(Single<Object> upstream) {
		return upstream
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
