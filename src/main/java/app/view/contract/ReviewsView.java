/*
 * Callbacks for a reviews list, detail data with a cache flag, and the lists returned after
 * postZan or cancelZan.
 */
package app.view.contract;

import com.torvadex.base.BaseContract;
import com.torvadex.mvp.model.beans.WisDetailBean;
import com.torvadex.mvp.model.beans.WisReviewsListBean;

public interface ReviewsView extends BaseContract.BaseView {
    void getReviewsDataSuccess(WisReviewsListBean wisLabelBean);

    void setView(boolean isCache, WisDetailBean wisDetailBean);

    void postZanSuccess(WisReviewsListBean wisLabelBean);

    void cancelZanSuccess(WisReviewsListBean wisLabelBean);
}
