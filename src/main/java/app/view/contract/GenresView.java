/*
 * Callbacks for two separate loads, genre content and genre header, each with its own success
 * callback and argument-less failure callback.
 */
package app.view.contract;

import com.torvadex.base.BaseContract;
import com.torvadex.mvp.model.beans.WisGenresContentBean;
import com.torvadex.mvp.model.beans.WisGenresHeadBean;

public interface GenresView extends BaseContract.BaseView {

    void getDataSuccess(WisGenresContentBean wisGenresContentBean);

    void getDataError();

    void getHeadDataSuccess(WisGenresHeadBean wisGenresHeadBean);

    void getHeadDataError();
}
