/*
 * Reports a failed detail request by showing the request_error string on the attached WisResView.
 * The stack trace is printed whether or not a view is attached.
 */
package app.book.presenter;

import com.torvadex.R;
import com.torvadex.base.BaseContract;
import com.torvadex.base.RxPresenter;

import app.util.ResourceUtils;
import app.view.contract.WisResView;

import io.reactivex.functions.Consumer;

public final class DetailErrorConsumer implements Consumer<Object> {
    public final DetailPresenter presenter;

    public DetailErrorConsumer(DetailPresenter wisDetailPresenter) {
        this.presenter = wisDetailPresenter;
    }

    @Override
    public final void accept(Object obj) {
        RxPresenter presenter = this.presenter;
        Throwable e = (Throwable) obj;
        BaseContract.BaseView mView = presenter.mView;
        if (mView != null) {
            ((WisResView) mView).getDataError(ResourceUtils.getString(R.string.request_error));
        }
        e.printStackTrace();
    }
}
