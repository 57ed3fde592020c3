/*
 * Callbacks for a reviews list load and its error message, plus a separate point-list load.
 */
package app.view.contract;

import com.torvadex.base.BaseContract;
import com.torvadex.mvp.model.beans.WisPointListBean;
import com.torvadex.mvp.model.beans.WisReviewsListBean;

public interface PointsView extends BaseContract.BaseView {
    void getDataSuccess(WisReviewsListBean wisReviewsListBean);

    void getDataError(String message);

    void getPointListsSuccess(WisPointListBean wisPointListBean);
}
