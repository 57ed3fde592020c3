/*
 * Delivers a WisDetailBean to the attached WisResView. A status of 1 calls getDataSuccess, which
 * also passes whether the bean came from the cache. Any other status calls getDataError with the
 * request_error string. When no view is attached, nothing happens.
 */
package app.book.presenter;

import com.torvadex.R;
import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisDetailBean;

import app.util.ResourceUtils;
import app.view.contract.WisResView;

import io.reactivex.functions.Consumer;

public final class DetailConsumer implements Consumer<Object> {
    public final DetailPresenter presenter;

    public DetailConsumer(DetailPresenter wisDetailPresenter) {
        this.presenter = wisDetailPresenter;
    }

    @Override
    public final void accept(Object obj) {
        RxPresenter presenter = this.presenter;
        WisDetailBean bean = (WisDetailBean) obj;
        if (presenter.mView != null) {
            if (bean.getStatus() == 1) {
                ((WisResView) presenter.mView).getDataSuccess(bean.isFromCache(), bean);
            } else {
                ((WisResView) presenter.mView).getDataError(ResourceUtils.getString(R.string.request_error));
            }
        }
    }
}
