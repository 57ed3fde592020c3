/*
 * Sends the points list result to the attached PointsView through getPointListsSuccess. A status
 * of 1 passes the bean, and any other status passes null. The view must therefore treat null as a
 * failed load.
 */
package app.book.presenter;

import app.view.contract.PointsView;

import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisPointListBean;

import io.reactivex.functions.Consumer;

public final class PointListConsumer implements Consumer<Object> {
    public final CommentPresenter presenter;

    public PointListConsumer(CommentPresenter pointsPresenter) {
        this.presenter = pointsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        RxPresenter presenter = this.presenter;
        WisPointListBean bean = (WisPointListBean) obj;
        if (presenter.mView != null) {
            if (bean.getStatus() == 1) {
                ((PointsView) presenter.mView).getPointListsSuccess(bean);
            } else {
                ((PointsView) presenter.mView).getPointListsSuccess(null);
            }
        }
    }
}
