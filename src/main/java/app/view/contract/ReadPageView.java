/*
 * View callbacks for the reading page: chapter data with a cache flag, the Qiandao dialog, user
 * coins, the review popup, order outcomes, out-read data, saveautodingyue outcomes, book charge
 * and addCidsToDb.
 */
package app.view.contract;

import com.torvadex.base.BaseContract;
import com.torvadex.mvp.model.beans.WisBookCharge;
import com.torvadex.mvp.model.beans.WisChapterBean;
import com.torvadex.mvp.model.beans.WisChaptersBean;
import com.torvadex.mvp.model.beans.WisCheckInBean;
import com.torvadex.mvp.model.beans.WisOutPopBean;
import com.torvadex.mvp.model.beans.WisOutReadBean;
import com.torvadex.mvp.model.beans.WisUserCoinsBean;

public interface ReadPageView extends BaseContract.BaseView {
    void getDataSuccess(boolean isCache, WisChaptersBean wisDetailBean);

    void getDataError(String message);

    void showQiandaoDialog(WisCheckInBean signInfoBean);

    void getUserCoinsSuccess(WisUserCoinsBean userCoinsBean);

    void showReviewSuccess(WisOutPopBean WisOutPopBean);

    void orderError();

    /**
     * Carries the order id, the chapter it was placed for and the autoPay flag together.
     */
    void orderSuccess(String orderId, WisChapterBean wisChapterBean, boolean autoPay);

    void getOutReadSuccess(WisOutReadBean wisOutReadBean);

    void saveautodingyueSuccess(String orderId);

    void saveautodingyueError(String message);

    void getBookChargeSuccess(WisBookCharge wisBookCharge);

    /**
     * Takes only an order id, like saveautodingyueSuccess.
     */
    void addCidsToDb(String orderId);
}
